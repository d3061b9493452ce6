package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a receipt from a plain XML receipt, for example
 * {@code <receipt><item name="Paine" price="2.50" qty="2" dep="1"/><payment type="CASH" amount="5.00"/></receipt>}.
 * A payment without a type takes the default payment.
 */
public final class ReceiptXmlHandler extends DefaultHandler {
	public AclasReceipt receipt;
	private final String defaultPayment;

	public ReceiptXmlHandler(int table, String defaultPayment) {
		receipt = new AclasReceipt(table);
		this.defaultPayment = defaultPayment;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) {
		if (qName.equals("item")) {
			receipt.add(new SaleLine(Double.parseDouble(attrs.getValue("price")),
					Double.parseDouble(attrs.getValue("qty")), attrs.getValue("name"), "", attrs.getValue("dep")));
		} else if (qName.equals("payment")) {
			String type = attrs.getValue("type");
			receipt.payment.add(new PaymentLine(type == null ? defaultPayment : type,
					Double.parseDouble(attrs.getValue("amount"))));
		}
	}
}
