/*
 * An empty parameters holder passed to DocumentGenerator.generate.
 */
package unnamed;

public class DocumentParams {
}
