/*
 * An empty editor type returned by ReportProvider.getDefaultEditor.
 */
package unnamed;

public class ReportEditor {
}
