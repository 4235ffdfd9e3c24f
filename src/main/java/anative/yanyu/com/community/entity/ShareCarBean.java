/*
 * Holds one parking space row from shareCar1: an id plus the space and car-park names, all null
 * until Jackson fills them.
 */
package anative.yanyu.com.community.entity;

/**
 * 车位: 编号, 车位名称, 停车场名称
 */
public class ShareCarBean {

    private String id;
    private String carName;
    private String carParkName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarParkName() {
        return carParkName;
    }

    public void setCarParkName(String carParkName) {
        this.carParkName = carParkName;
    }
}
