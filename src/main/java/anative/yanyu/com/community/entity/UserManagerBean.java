/*
 * Models a reply that carries its own stateCode and message beside a data object. The Api returns
 * it bare from deletDevice and addZW, and inside CommonEntity3 from addDevice and openDevice.
 */
package anative.yanyu.com.community.entity;

/**
 * 设备操作返回: {"stateCode":200,"message":...,"data":{...}}
 */
public class UserManagerBean {

    /**
     * Because this is an int, an absent stateCode reads as 0, which never equals the 200 of a
     * normal reply.
     */
    private int stateCode;
    private String message;
    /**
     * This is null when the JSON has no data object, so check it before calling getData().getId().
     */
    private DataBean data;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
