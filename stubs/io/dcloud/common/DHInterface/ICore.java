/*
 * A plain stand-in for the DCloud HTML5+ runtime core (not served; no web runtime runs here).
 */
package io.dcloud.common.DHInterface;

public interface ICore {

    /** Told by EntryProxy when the core is ready and when its start has ended. */
    interface ICoreStatusListener {
        void onCoreReady(ICore core);

        void onCoreInitEnd(ICore core);

        boolean onCoreStop();
    }
}
