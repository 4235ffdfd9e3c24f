package anative.yanyu.com.community.event;

/**
 * Event ids are chained from 300100. This gives 300100, 300101, 300102, then 300104 through
 * 300109. Add new ids at the end so existing values keep their numbers.
 */
public class AppMyEventType {
    //缴费文件上传成功后删除
    public static final int CALL_Select_PropertyPay_Del = 300100;
    //缴费文件是否支持提交
    public static final int CALL_Select_PropertyPay = CALL_Select_PropertyPay_Del + 1;

    //业主留言上传成功后刷新页面
    public static final int Change_Sign = CALL_Select_PropertyPay + 1;

    //房屋绑定
    public static final int Change_Permison = Change_Sign + 2;

    //开锁列表
    public static final int Change_Select_Permision = Change_Permison + 1;
    //设备列表
    public static final int Change_Select_Device = Change_Select_Permision+ 1;

    //人脸管理列表
    public static final int Change_People_Manager = Change_Select_Device+ 1;
    //指纹管理列表
    public static final int Change_Finger_Manager = Change_People_Manager+ 1;
    //通知管理列表
    public static final int Change_Notice_Manager = Change_Finger_Manager+ 1;




}
