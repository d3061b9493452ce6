/*
 * Edits a contract in a dialog form. The constructor fills the combo boxes from EntityCache and
 * the template names from a folder, then pre-fills them from an existing contract. OK runs save,
 * which checks the input and builds a new Contract. The caller must set dialogInterface before
 * either button is pressed and reads the result from bean.
 */
package unnamed;

import java.io.File;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import ro.deversoft.utils.noarch.Validators;
import ro.ixsanix.contracte.Contract;
import ro.ixsanix.contracte.ContractTipNumar;
import ro.ixsanix.contracte.TipContract;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.utils.Client;

/**
 * The form of a contract's stored fields. OK puts the edited contract in bean and closes the
 * dialog; Cancel closes it and leaves bean null. Number and status are set when it is created.
 */
public final class ContractEditor extends JPanel {
	/**
	 * Only save assigns it, and only after every field parses, so a failed save leaves the earlier
	 * value.
	 */
	public Contract bean;
	public ContractDialogInterface dialogInterface;

	final JComboBox<TipContract> tipContract = new JComboBox<>(TipContract.values());
	final JComboBox<ContractTipNumar> tipNumar = new JComboBox<>(ContractTipNumar.values());
	final JComboBox<Object> furnizor;
	final JComboBox<Object> client;
	final JComboBox<Object> product = new JComboBox<>(new Vector<>(EntityCache.getInstance().list(EntityType.PRODUCT)));
	final JComboBox<Object> valuta = new JComboBox<>(new Vector<>(EntityCache.getInstance().list(EntityType.VALUTA)));
	final JComboBox<String> template;
	final JTextField qty = new JTextField();
	final JTextField ppu = new JTextField();
	final JTextField start = new JTextField();
	final JTextField stop = new JTextField();
	final JTextField ziFacturare = new JTextField();
	final JTextField zileRenew = new JTextField();
	final JTextField line2Format = new JTextField();
	/**
	 * A single space keeps the label one line tall before any error is shown.
	 */
	final JLabel error = new JLabel(" ");

	public ContractEditor(Contract c, PrintSettings settings) {
		super(new MigLayout("", "[][grow]"));
		Vector<Object> suppliers = new Vector<>(EntityCache.getInstance().list(EntityType.CLIENT));
		// The client box gets its copy before null is inserted, so only the supplier box offers an
		// empty choice.
		client = new JComboBox<>(new Vector<>(suppliers));
		suppliers.add(0, null);
		furnizor = new JComboBox<>(suppliers);
		// The templates folder must exist, because File.list returns null for a missing directory
		// and the sort would then throw.
		String[] templates = new File(FileUtils.getAppDirectory(), "conf" + File.separator + "templates" + File.separator
				+ ContractManager.getContractFluxPath()).list();
		Arrays.sort(templates);
		template = new JComboBox<>(templates);
		field("Tip contract", tipContract);
		field("Furnizor", furnizor);
		field("Client", client);
		field("Produs", product);
		field("Cantitate", qty);
		field("Pret / u.m.", ppu);
		field("Valuta", valuta);
		field("Data inceput (zz.ll.aaaa)", start);
		field("Data incetare (zz.ll.aaaa)", stop);
		field("Zi facturare (zz.ll.aaaa)", ziFacturare);
		field("Zile reinnoire", zileRenew);
		field("Sablon", template);
		field("Tip numar", tipNumar);
		field("Format linia 2", line2Format);
		add(error, "span, wrap");
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> save());
		JButton cancel = new JButton("Renunta");
		cancel.addActionListener(e -> dialogInterface.close());
		add(ok, "span, split 2");
		add(cancel);
		// A combo box only selects an item equal to one in its list; Client and Product keep
		// Object identity, so the contract must hold the cached instances.
		if (c != null) {
			tipContract.setSelectedItem(c.getTipContract());
			tipNumar.setSelectedItem(c.getTipNumar());
			// The supplier is looked up by id instead, which yields the cached instance.
			furnizor.setSelectedItem(c.getIdFurnizor() == null ? null : EntityCache.getInstance().get(EntityType.CLIENT, c.getIdFurnizor()));
			client.setSelectedItem(c.getClient());
			product.setSelectedItem(c.getInvoicedProduct());
			valuta.setSelectedItem(c.getValuta());
			template.setSelectedItem(c.getTemplate());
			// String.valueOf(3.0) gives 3.0, which the parsers in save read back.
			qty.setText(String.valueOf(c.getQty()));
			ppu.setText(String.valueOf(c.getPpu()));
			start.setText(DateFormats.SHORT_DATE.format(c.getStart()));
			stop.setText(DateFormats.SHORT_DATE.format(c.getStop()));
			ziFacturare.setText(c.getZiFacturare());
			zileRenew.setText(String.valueOf(c.getZileRenew()));
			line2Format.setText(c.getLine2Format());
		}
	}

	private void field(String label, JComponent component) {
		add(new JLabel(label));
		add(component, "growx, wrap");
	}

	/**
	 * Every field but supplier and line 2 format is required; the invoice day must exist in every
	 * month. A fault is shown above the buttons and keeps the dialog open.
	 */
	void save() {
		// The combo checks come first; the loop then ORs in each blank or null text field, so one
		// message covers all gaps.
		boolean missing = client.getSelectedItem() == null || product.getSelectedItem() == null
				|| valuta.getSelectedItem() == null || template.getSelectedItem() == null;
		for (JTextField field : new JTextField[] { qty, ppu, start, stop, ziFacturare, zileRenew })
			missing |= !Validators.correctString(field.getText());
		if (missing) {
			error.setText("Completati toate campurile.");
			return;
		}
		try {
			// Parses the day with DateFormats.DAY_RULE before the range check, so unreadable text
			// ends in the catch below.
			if (!ContractManager.isInvoiceDayValid(DateFormats.DAY_RULE.parse(ziFacturare.getText()))) {
				error.setText("Ziua de facturare trebuie sa fie intre 1 si 28.");
				return;
			}
			// A fresh bean: the id and the client, supplier and product ids stay at their
			// defaults; only the currency id is copied.
			Contract c = new Contract();
			c.setTipContract((TipContract) tipContract.getSelectedItem());
			c.setTipNumar((ContractTipNumar) tipNumar.getSelectedItem());
			c.setFurnizor((Client) furnizor.getSelectedItem());
			c.setClient((Client) client.getSelectedItem());
			c.setInvoicedProduct((Product) product.getSelectedItem());
			Valuta v = (Valuta) valuta.getSelectedItem();
			c.setValuta(v);
			c.setIdValuta(v.id);
			c.setTemplate((String) template.getSelectedItem());
			// Double.parseDouble wants a dot, so 12,5 fails with NumberFormatException while 12.5
			// passes.
			c.setQty(Double.parseDouble(qty.getText()));
			c.setPpu(Double.parseDouble(ppu.getText()));
			c.setStart(DateFormats.SHORT_DATE.parse(start.getText()));
			c.setStop(DateFormats.SHORT_DATE.parse(stop.getText()));
			c.setZiFacturare(ziFacturare.getText());
			c.setZileRenew(Integer.parseInt(zileRenew.getText()));
			c.setLine2Format(line2Format.getText());
			bean = c;
			dialogInterface.close();
		} catch (ParseException | NumberFormatException ex) {
			// The exception message follows the prefix, so the user sees which value failed to
			// parse.
			error.setText("Valoare incorecta: " + ex.getMessage());
		}
	}
}
