package anative.yanyu.com.community.ui.fragment.security;

import com.renvaren.base.base.BasePresenter;

/**
 * des:安防视频列表
 */
public class SecurityPresenter extends BasePresenter<SecurityView>  {


}
