/*
 * Prints a sale by building one text message between "KARAT" and "END KARAT" lines and writing it
 * to the inherited port. Each item gets a "*" line of fixed-width fields, and each payment gets a
 * "T" line. A fixed "T" line follows when the payments are missing or sum to less than the total.
 */
package ro.ixsanix.ecr.activa;

import java.util.Vector;

import ro.deversoft.utils.noarch.Validators;

import unnamed.AbstractEcr;
import unnamed.AppUtils;
import unnamed.CashDefault;
import unnamed.PaymentEntry;
import unnamed.SoldItem;
import unnamed.TextUtils;

public class Generic extends AbstractEcr {
	@Override
	public final void printSale(Vector items, double totalAmount, Vector selectedPaidAmount,
                          CashDefault docType, Vector fts, String paymentOperatorName, int fiscalReceiptNumber,
                          String additionalText1, String additionalText2, String clientName) {
		String msg = "KARAT\n";
		for (SoldItem item : (Vector<SoldItem>) items) {
			double quantity = item.quantity;
			double ppuDupaDiscount = item.ppuDupaDiscount;
			// Formatted by AppUtils.getPrice with width 8 and priceDecimals decimals.
			String price = AppUtils.getPrice(8, priceDecimals, ppuDupaDiscount);
			String name = item.product;
			// denumirea are exact 16 caractere
			if (name.length() > 16) {
				name = name.substring(0, 16);
			} else if (name.length() < 16) {
				// Example: "paine" gets 11 spaces to reach 16 characters and is then upper-cased
				// to "PAINE".
				for (int j = name.length(); j < 16; j++) {
					name = name + " ";
				}
			}
			name = name.toUpperCase();
			String qty = AppUtils.getPrice(9, 3, quantity);
			// Line layout: "*", the 16-character name, eight spaces, the price, the priceDecimals
			// value, the quantity (width 9, 3 decimals) and the VAT code.
			msg += "*" + name + "        " + price + priceDecimals + qty + item.codTva;
			String dep = "" + item.departament;
			// A department string that fails Validators.correctString is written as "00";
			// otherwise the department is followed by "0".
			if (!Validators.correctString(dep)) {
				msg += "00";
			} else {
				msg += dep + "0";
			}
			msg += "\n";
		}

		// A null or empty payment list falls through to the else branch.
		if ((selectedPaidAmount != null) && (selectedPaidAmount.size() != 0)) {
			// suma se trimite in miimi, completata cu zerouri
			double paidAmount = 0.0d;
			for (PaymentEntry payment : (Vector<PaymentEntry>) selectedPaidAmount) {
				msg += "T";
				// Rounded to thousandths, so 12.5 becomes "000012500".
				String amount = String.valueOf(Math.round(payment.amount * 1000));
				msg += TextUtils.pad(9, amount, '0', true);
				msg += payment.type;
				// The upper-cased payment name is padded with spaces to width 6 by TextUtils.pad.
				msg += TextUtils.pad(6,
						payment.name.toUpperCase(), ' ', false);
				msg += "\n";
				// Summed in currency units and compared in thousandths below.
				paidAmount += payment.amount;
			}
			// This fixed line is added when there are no payments or their sum, in thousandths, is
			// below the total.
			if (Math.round(paidAmount * 1000) < Math.round(totalAmount * 1000)) {
				msg += "T0000010000ABCDEF\n";
			}
		} else {
			msg += "T0000010000ABCDEF\n";
		}
		msg += "END KARAT\n";
		// The whole message is sent in a single write.
		port.write(msg);
	}

	@Override
	public final void reset() {
	}

}
