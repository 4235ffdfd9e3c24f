package anative.yanyu.com.community.entity;

/**
 * 建议实体类 (物业缴费页面只用作列表类型)
 */
public class AdviceBean {

}
