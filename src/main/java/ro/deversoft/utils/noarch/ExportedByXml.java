/*
 * Declares an empty marker interface with no methods to implement.
 */
package ro.deversoft.utils.noarch;

public interface ExportedByXml {
}
