/*
 * Holds one contract as a mutable bean that the editor fills, the report table renders and the
 * template data sources read. Each reference to a client, supplier, product or currency appears
 * twice, as a numeric id and as the loaded object. The setters change only their own field, so
 * callers set both halves when both are needed, as the editor does for the currency. No setter
 * checks its input.
 */
package ro.ixsanix.contracte;

import java.util.Date;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.utils.Client;
import unnamed.Valuta;

public class Contract {
	private int id;
	private TipContract tipContract;
	private ContractTipNumar tipNumar;
	private ContractStatus status;
	private String numarContract;
	private String contractDetails;
	private String template;
	/**
	 * Boxed so that null can mean no supplier, which matches the empty first choice of the
	 * editor's supplier box.
	 */
	private Integer idFurnizor;
	private Client furnizor;
	private int idClient;
	private Client client;
	private int idProdus;
	private Product invoicedProduct;
	private String invoicedProductDetails;
	/**
	 * The editor copies the selected currency's id here next to valuta, so the two stay in step
	 * when a contract is built there.
	 */
	private int idValuta;
	private Valuta valuta;
	/**
	 * Quantity and price per unit are doubles; the data source prints the price with two decimals,
	 * so 2.5 reads as 2.50.
	 */
	private double qty;
	private double ppu;
	/**
	 * Start and stop are read and written with DateFormats.SHORT_DATE in the editor, the row
	 * renderer and the data source.
	 */
	private Date start;
	private Date stop;
	/**
	 * Kept as the raw text typed in the editor; it is parsed with DateFormats.DAY_RULE only to
	 * check it, and the text itself is what gets stored.
	 */
	private String ziFacturare;
	private int zileRenew;
	/**
	 * Shown unchanged as column 5 of the contracts report.
	 */
	private String lastInvoicedPeriod;
	/**
	 * Optional: the editor accepts it blank, unlike its other text fields.
	 */
	private String line2Format;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public TipContract getTipContract() { return tipContract; }
	public void setTipContract(TipContract tipContract) { this.tipContract = tipContract; }
	public ContractTipNumar getTipNumar() { return tipNumar; }
	public void setTipNumar(ContractTipNumar tipNumar) { this.tipNumar = tipNumar; }
	public ContractStatus getStatus() { return status; }
	public void setStatus(ContractStatus status) { this.status = status; }
	public String getNumarContract() { return numarContract; }
	public void setNumarContract(String numarContract) { this.numarContract = numarContract; }
	public String getContractDetails() { return contractDetails; }
	public String getTemplate() { return template; }
	public void setTemplate(String template) { this.template = template; }
	public Integer getIdFurnizor() { return idFurnizor; }
	public void setIdFurnizor(Integer idFurnizor) { this.idFurnizor = idFurnizor; }
	public Client getFurnizor() { return furnizor; }
	public void setFurnizor(Client furnizor) { this.furnizor = furnizor; }
	public int getIdClient() { return idClient; }
	public void setIdClient(int idClient) { this.idClient = idClient; }
	public Client getClient() { return client; }
	public void setClient(Client client) { this.client = client; }
	public int getIdProdus() { return idProdus; }
	public void setIdProdus(int idProdus) { this.idProdus = idProdus; }
	public Product getInvoicedProduct() { return invoicedProduct; }
	public void setInvoicedProduct(Product invoicedProduct) { this.invoicedProduct = invoicedProduct; }
	public String getInvoicedProductDetails() { return invoicedProductDetails; }
	public int getIdValuta() { return idValuta; }
	public void setIdValuta(int idValuta) { this.idValuta = idValuta; }
	public Valuta getValuta() { return valuta; }
	public void setValuta(Valuta valuta) { this.valuta = valuta; }
	public double getQty() { return qty; }
	public void setQty(double qty) { this.qty = qty; }
	public double getPpu() { return ppu; }
	public void setPpu(double ppu) { this.ppu = ppu; }
	public Date getStart() { return start; }
	public void setStart(Date start) { this.start = start; }
	public Date getStop() { return stop; }
	public void setStop(Date stop) { this.stop = stop; }
	public String getZiFacturare() { return ziFacturare; }
	public void setZiFacturare(String ziFacturare) { this.ziFacturare = ziFacturare; }
	public int getZileRenew() { return zileRenew; }
	public void setZileRenew(int zileRenew) { this.zileRenew = zileRenew; }
	public String getLastInvoicedPeriod() { return lastInvoicedPeriod; }
	public void setLastInvoicedPeriod(String lastInvoicedPeriod) { this.lastInvoicedPeriod = lastInvoicedPeriod; }
	public String getLine2Format() { return line2Format; }
	public void setLine2Format(String line2Format) { this.line2Format = line2Format; }
}
