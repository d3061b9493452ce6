/*
 * An empty options holder passed to DocumentGenerator.generate.
 */
package unnamed;

public class DocumentOptions {
}
