// A plain stand-in for the DCloud HTML5+ runtime's splash-screen callback (the app passes none).
package io.dcloud.common.DHInterface;

public interface IOnCreateSplashView {
}
