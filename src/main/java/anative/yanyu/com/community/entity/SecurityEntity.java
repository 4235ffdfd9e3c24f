package anative.yanyu.com.community.entity;

/**
 * 安防页的设备行; 与 DeviceBean 同一形状, 以 "DeviceBean" 传给设备页面
 */
public class SecurityEntity extends DeviceBean {
}
