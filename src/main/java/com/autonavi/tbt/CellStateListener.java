/*
 * Copies telephony callbacks into a shared CellStatus: the cell location with the time it arrived,
 * whether the phone is in service, the MCC and MNC split from the operator value, and the signal
 * strength in dBm. Every callback swallows any exception, so one bad update stops only that
 * update.
 */
package com.autonavi.tbt;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

final class CellStateListener extends PhoneStateListener
{
	private CellStatus status;

	private CellStateListener(CellStatus status)
	{
		this.status = status;
	}

	public final void onCellLocationChanged(CellLocation cl)
	{
		try
		{
			status.timestamp = System.currentTimeMillis();
			status.cellLocation = cl;
			super.onCellLocationChanged(cl);
		}
		catch (Exception localException)
		{
		}
	}

	public final void onServiceStateChanged(ServiceState ss)
	{
		try
		{
			if (ss.getState() == ServiceState.STATE_IN_SERVICE)
			{
				status.serviceAvailable = true;
				// This runs only while in service. If parsing fails, serviceAvailable is already
				// true and mcc or mnc can keep their earlier values.
				String mccmnc[] = CellStatus.access$3800(status.operator);
				status.mcc = Integer.parseInt(mccmnc[0]);
				status.mnc = Integer.parseInt(mccmnc[1]);
			} else
			{
				status.serviceAvailable = false;
			}
			super.onServiceStateChanged(ss);
		}
		catch (Exception localException)
		{
		}
	}

	public final void onSignalStrengthsChanged(SignalStrength ss)
	{
		try
		{
			if (status.isCdma)
			{
				status.signalStrength = ss.getCdmaDbm();
			} else
			{
				// GSM ASU to dBm; 99 means unknown
				status.signalStrength = ss.getGsmSignalStrength();
				// For example, ASU 10 gives 2 * 10 - 113 = -93 dBm. CDMA readings need no
				// conversion because getCdmaDbm already reports dBm.
				if (status.signalStrength == 99)
					status.signalStrength = -1;
				else
					status.signalStrength = 2 * status.signalStrength - 113;
			}
			super.onSignalStrengthsChanged(ss);
		}
		catch (Exception localException)
		{
		}
	}

}
