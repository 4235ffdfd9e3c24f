/*
 * Lets a caller read a type and a content text that the user entered on the screen.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface IdeaView extends BaseView {

    String getType();

    String getContent();
}
