/*
 * Extends CarSource with long car_start_id and car_end_id, separate from the inherited String
 * car_start and car_end, and an int status that is 0 until set.
 */
package com.selsadex.container.bean;

public class DriverTrade extends CarSource {
    private long car_start_id;
    private long car_end_id;
    private int status;

    public long getCar_start_id() {
        return car_start_id;
    }

    public void setCar_start_id(long car_start_id) {
        this.car_start_id = car_start_id;
    }

    public long getCar_end_id() {
        return car_end_id;
    }

    public void setCar_end_id(long car_end_id) {
        this.car_end_id = car_end_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Prints only the three fields declared here, because it doesn't call super.toString, so none
     * of the inherited CarSource fields appear.
     */
    @Override
    public String toString() {
        return "DriverTrade{" +
                "car_start_id=" + car_start_id +
                ", car_end_id=" + car_end_id +
                ", status=" + status +
                '}';
    }

}
