/*
 * Holds one row from the no-argument getDeviceList: an id string and a model name, both filled
 * through setters.
 */
package anative.yanyu.com.community.entity;

/**
 * 设备信息列表项
 */
public class DeviceBean2 {

    private String id;
    private String model;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
