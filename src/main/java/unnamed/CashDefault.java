/*
 * Declares an empty class carried by receipts and printSale calls.
 */
package unnamed;

public class CashDefault {
}
