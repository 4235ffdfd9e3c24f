/*
 * A plain stand-in for the DCloud runtime's plug-in base class (not served): the web app calls the
 * public methods of its subclasses by name.
 */
package io.dcloud.common.DHInterface;

public class StandardFeature {
}
