/*
 * 替身：代替高德导航库（com.autonavi.tbt）里的 CellSampler。SamplingThread 在 running 期间每隔
 * interval 毫秒调 access$3600，把当前基站状态记成一条样本。
 */
package com.autonavi.tbt;

import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.ArrayList;
import java.util.List;

final class CellSampler {

    final CellStatus status = new CellStatus();
    final List<String> samples = new ArrayList<>();
    volatile boolean running;
    long interval = 1000;

    /**
     * 在服务区且知道所在基站时，往 samples 记一条样本："类型,时间,MCC,MNC,LAC,CID,信号dBm"
     * （CDMA 时 LAC、CID 记网络号和基站号）；否则不记。
     */
    static void access$3600(CellSampler sampler, List<String> samples, int type, long time) {
        CellStatus s = sampler.status;
        CellLocation location = s.cellLocation;
        if (!s.serviceAvailable || location == null) {
            return;
        }
        int lac;
        int cid;
        if (location instanceof GsmCellLocation) {
            lac = ((GsmCellLocation) location).getLac();
            cid = ((GsmCellLocation) location).getCid();
        } else if (location instanceof CdmaCellLocation) {
            lac = ((CdmaCellLocation) location).getNetworkId();
            cid = ((CdmaCellLocation) location).getBaseStationId();
        } else {
            return;
        }
        synchronized (samples) {
            samples.add(type + "," + time + "," + s.mcc + "," + s.mnc + "," + lac + "," + cid + "," + s.signalStrength);
        }
    }
}
