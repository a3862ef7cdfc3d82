/*
 * Serializable holder of two Strings, a road transport value and an owner name. The field is
 * spelled roadTranSport, while its accessors are getRoadTransport and setRoadTransport.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

public class TruckTransport implements Serializable {
    private String roadTranSport;
    private String owerName;

    public String getRoadTransport() {
        return roadTranSport;
    }

    public void setRoadTransport(String roadTransport) {
        this.roadTranSport = roadTransport;
    }

    public String getOwerName() {
        return owerName;
    }

    public void setOwerName(String owerName) {
        this.owerName = owerName;
    }
}
