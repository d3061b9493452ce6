/*
 * Creates contracts by filling a document template, printing and storing the result, and then, in
 * one database transaction, saving any register number used, setting a replaced contract to
 * CANCELED and inserting the new one. createContract hands off to generateContractDocument, which
 * gives the document generator a RegistryCallback; the callback fills a map that is read after
 * generation. Contracts are loaded with their latest invoiced period, and getInvoiceLines uses
 * getLastInvoicePeriods and findNextInvoiceDate to step through billing periods whose invoice date
 * has passed. The methods that read or write contracts commit or roll back and release the
 * session, except getLastInvoicePeriods, which leaves that to getInvoiceLines.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import ro.ixsanix.clienti.AltAct;
import ro.ixsanix.clienti.BiCi;
import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.contracte.Contract;
import ro.ixsanix.contracte.ContractStatus;
import ro.ixsanix.contracte.ContractTipNumar;
import ro.ixsanix.contracte.ContracteTipOperatie;
import ro.ixsanix.contracte.TipContract;
import ro.ixsanix.contracte.TipInvoice;
import ro.ixsanix.contracte.db.ContracteDao;
import ro.ixsanix.docgen.DocGenDataSource;
import ro.ixsanix.nomenclatura.Categorie;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.utils.Client;

public final class ContractManager
{

	/**
	 * Lazily created single instance; getInstance is synchronized so that concurrent first calls
	 * cannot create two managers.
	 */
	private static ContractManager instance = null;
	
	public static synchronized ContractManager getInstance() {
		if(instance == null) {
			instance = new ContractManager();
		}
		return instance;
	}
	
	/**
	 * Set once in the constructor to the shared DatabaseManager. Session keys, DAO lookup, commit,
	 * rollback and session release all go through it.
	 */
	public DatabaseManager databaseManager;
	
	private ContractManager(){
		databaseManager = DatabaseManager.getInstance();
	}

	/**
	 * newContract is the one generated and inserted; oldContract goes into the change context as
	 * the contract to be set to CANCELED. Passing null for oldContract cancels nothing.
	 */
	public final boolean createContract(Contract oldContract, Contract newContract, PrintSettings settings) {
		
		// The company from ServiceLocator is placed in the document data as the supplier
		// ("Furnizor") and is the company whose CUI names the register.
		ClientPersJuridica company = ServiceLocator.getService().getCompany();

		Client client = newContract.getClient();
		String template = newContract.getTemplate();
		
		// The result is false if document generation, printing or any database step fails, and
		// true only after the final commit.
		return generateContractDocument(company, client, newContract, template,
				ContracteTipOperatie.ContractNou, settings, new ContractChangeContext(this, oldContract, newContract));
	}

	/**
	 * The print settings of conf/settings.properties.
	 */
	public static PrintSettings getSettings() {
		// The "copies" property defaults to "1"; a value that is not an integer makes parseInt
		// throw NumberFormatException.
		return new PrintSettings(Integer.parseInt(FileUtils.loadProperties("settings.properties").getProperty("copies", "1")));
	}

	public final synchronized ContracteDao getContracteDao() {
		SessionKey key = databaseManager.createSessionKey();
		ContracteDao dao = null;
		// Repeats until getDao returns a DAO for the new session key, registering the DAO class
		// under that key each time the lookup comes back null.
		while(dao == null) {
			dao = (ContracteDao) databaseManager.getDao(ContracteDao.class,key);
			if(dao == null)
				databaseManager.registerDao(ContracteDao.class.getName(), key);
		}
		return dao;
	}
	
	public static String buildRegisterKey(String cui, String doc_type) {
		// The key is the document type, a dash and the CUI; for example "CTR" and "RO1" give
		// "CTR-RO1".
		StringBuilder sb = new StringBuilder(doc_type);
		sb.append("-");
		sb.append(cui);
		return sb.toString();
	}
	
	public static String buildRegisterDescription(String cui, String doc_type, String company_name) {
		// Same text as buildRegisterKey with a dash and the company name added, so "CTR", "RO1"
		// and name n give "CTR-RO1-n".
		StringBuilder sb = new StringBuilder(doc_type);
		sb.append("-");
		sb.append(cui);
		sb.append("-");
		sb.append(company_name);
		return sb.toString();
	}
	
	private boolean generateContractDocument(ClientPersJuridica company, Client client, Contract contract,
			String templateFile, ContracteTipOperatie opType, PrintSettings settings, ContractChangeContext context) {

		// The template is read from <app dir>/conf/templates/contracte/flux/<operation
		// name>/<template file>, so each operation type has its own template folder.
		StringBuilder path = new StringBuilder(FileUtils.getAppDirectory());
		path.append(File.separator).append("conf").append(File.separator);
		path.append("templates").append(File.separator).append("contracte").append(File.separator).append("flux");
		path.append(File.separator).append(opType.name()).append(File.separator).append(templateFile);
		
		// Hashtable rejects null values; each put here receives a data source object, even when
		// there is no old contract to describe.
		Hashtable<String, Object> data = new Hashtable();

		DocGenDataSource old_contract, new_contract;
		old_contract = ContractManager.contractSource(context.oldContract);
		data.put("ContractVechi",old_contract);
		
		new_contract = ContractManager.contractSource(contract);
		data.put("ContractNou",new_contract);
		
		DocGenDataSource client_ds;
		// Any client that is not a legal person is cast to ClientPersFizica, and its ID card and
		// other identity document are loaded by the ids it stores.
		if(client instanceof ClientPersJuridica)
			client_ds = ContractManager.companySource((ClientPersJuridica)client);
		else  {
			ClientPersFizica clientPF = (ClientPersFizica)client;
			BiCi bi = ServiceLocator.getService().getBiCi(clientPF.getIdBuletin());
			AltAct altAct = ServiceLocator.getService().getAltAct(clientPF.getIdPassport());
			client_ds = new ClientDataSource(clientPF, bi, altAct);			
		}
		
		data.put("Client",client_ds);
		
		DocGenDataSource firm_ds = ContractManager.companySource(company);
		data.put("Furnizor",firm_ds);
		
		Map<String, String> diffs = Collections.synchronizedMap(new LinkedHashMap());

		// Pairs the field names stop, ppu and qty with the label text that buildDiffs receives; no
		// second contract is passed for comparison.
		Map<String, String> keys = new HashMap();
		keys.put("stop" ,"Data incetare");
		keys.put("ppu" ,"Pret / u.m.");
		keys.put("qty" ,"Cantitatea");
		
		diffs.put("diffs",StringUtils.buildDiffs(contract, null,
				"modificare",
				"newvalue",
				"oldvalue", "-", keys));

		// Filled by RegistryCallback only when the template asks for a register number; an empty
		// map after generation means no number was used.
		Map<String, Object> registry = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
		
		RegistryCallback callback = new RegistryCallback(company, client, registry);
		
		try{

			// Generation, printing and storage all come before any database write, so returning
			// false at either check leaves the register, the old contract and the contracts table
			// untouched.
			String filePath = DocumentGenerator.getInstance().generate(path.toString(),templateFile,new DocumentOptions(), settings.copies, new DocumentParams(), data, diffs, false, "", null, callback);
			if(filePath == null)
				return false;

			if(!PrinterService.getInstance().printDocument(filePath,"printer_items_facturi"))
				return false;

			// The stored file takes the template's file name with its extension stripped and
			// ".odt" appended, while the generated file keeps its own name.
			String suggested_filename = FileUtils.stripExtension(FileUtils.getFileName(templateFile)) + ".odt";
			FileStorage.getInstance().store(suggested_filename, filePath, FileUtils.getFileName(filePath));

			// persist the register number consumed while generating the document
			if(registry.size() > 0) {				
				// The values cast here are the ones RegistryCallback put into the map under these
				// same keys.
				RegistryNumberService.getInstance().saveNumber((Integer)registry.get("newNumber"), (String)registry.get("registerKey"), (String)registry.get("registerDescription"), (String)registry.get("entryDescription"));
				AppLogger.logInfo(this, "SAVED new number for register " + registry.get("registerKey") + " to : " + registry.get("newNumber"));
			}

			// cancel the replaced contract
			if(context.oldContract != null)
			{
				// The replaced contract is set to CANCELED before the new contract is inserted,
				// and both writes are committed together at the end.
				ContracteDao dao = context.manager.getContracteDao();
				dao.updateStatement.setInt(1, ContractStatus.CANCELED.getCode());
				dao.updateStatement.setInt(2, context.oldContract.getId());
				dao.updateStatement.execute();
			}
			Integer newNumber = (Integer) registry.get("newNumber");
			String newNumberDate = (String) registry.get("newNumberDate");
			// The contract number is "<register number> /<registry date>"; for example, 17 and
			// date text d give "17 /d". Without a register number the contract keeps its own.
			if(newNumber != null)
				context.newContract.setNumarContract(newNumber + " /" + newNumberDate);
			// Every newly inserted contract starts with WARM status, whatever status the caller
			// set.
			context.newContract.setStatus(ContractStatus.WARM);
			ContracteDao dao = context.manager.getContracteDao();
			Contract newContract = context.newContract;
			// The sixteen parameters follow the insert statement's column order. Supplier and
			// product may be absent and become SQL NULL, but start and stop must be set because
			// their getTime is called.
			dao.insertStatement.setInt(1, newContract.getTipContract().getCode());
			if(newContract.getFurnizor() != null)
				dao.insertStatement.setInt(2, newContract.getFurnizor().getId());
			else
				dao.insertStatement.setNull(2, Types.INTEGER);
			Client newClient = newContract.getClient();
			dao.insertStatement.setInt(3, newClient.getId());
			Product invoicedProduct = newContract.getInvoicedProduct();
			if(invoicedProduct != null)
				dao.insertStatement.setInt(4, invoicedProduct.getId());
			else
				dao.insertStatement.setNull(4, Types.INTEGER);
			dao.insertStatement.setDouble(5, newContract.getQty());
			dao.insertStatement.setDouble(6, newContract.getPpu());
			dao.insertStatement.setTimestamp(7, new Timestamp(newContract.getStart().getTime()));
			dao.insertStatement.setTimestamp(8, new Timestamp(newContract.getStop().getTime()));
			dao.insertStatement.setString(9, newContract.getZiFacturare());
			dao.insertStatement.setInt(10, newContract.getZileRenew());
			dao.insertStatement.setString(11, newContract.getTemplate());
			dao.insertStatement.setInt(12, newContract.getTipNumar().getCode());
			dao.insertStatement.setString(13, newContract.getNumarContract());
			dao.insertStatement.setInt(14, newContract.getStatus().getCode());
			dao.insertStatement.setInt(15, newContract.getIdValuta());
			dao.insertStatement.setString(16, newContract.getLine2Format());
			dao.insertStatement.execute();
			
			// This one commit covers the saved register number, the cancel and the insert; an SQL
			// or I/O error before it rolls all of them back.
			databaseManager.commit();
		}
		catch(SQLException | IOException ex) {
			// A failed rollback is only logged; both failure paths return false.
			AppLogger.logError(this, ex);
			try {
				databaseManager.rollback();
				return false;
			}
			catch(SQLException ex2) {
				AppLogger.logError(this, ex2);
				return false;
			}
		} finally {
			// Runs on every exit, including the early false returns after generation or printing.
			databaseManager.releaseSession();
		}
	
		return true;
	}

	private static DocGenDataSource contractSource(Contract contract) {
		return new ContractDataSource(contract);
	}
	
	private static DocGenDataSource companySource(ClientPersJuridica client) {
		return new CompanyDataSource(client);
	}
	
	/**
	 * Optional filters are CriteriaKeys.STATUS (status values) and "SelectedClients" (client ids); a
	 * missing or empty one adds no condition. Returns an empty vector on SQL error and commits and
	 * releases the session on every path.
	 */
	public final Vector<Contract> getContracts(Hashtable clientFilter) {
		Vector<Contract> cons = null;
		try {
			cons = new Vector();
			ContracteDao dao = getContracteDao();
			Vector<String> statusFilters;
			Vector<Integer> selectedClients;
			// The subquery ranks each contract's invoicing rows by period end, newest first, and
			// the join keeps rank 1, so each contract gets its latest invoiced period or NULL
			// columns if it has none.
			String sql = "select c.*, ss.invoice_period_start, ss.invoice_period_end " + 
			" from contracte c " + 
			" left outer join ( " + 
			"select *, rank() over ( partition by id_contract order by invoice_period_end desc ) from contracte_facturare " +  
			") as ss " +
			"on c.id = ss.id_contract and ss.rank = 1 " + 
			" where 1 = 1 ";
			
			if((statusFilters = (Vector<String>) clientFilter.get(CriteriaKeys.STATUS)) != null && statusFilters.size() > 0) {
				String filters = StringUtils.joinValues(statusFilters);
				sql += " and contract_status in " + filters;
			}
			if((selectedClients = (Vector<Integer>) clientFilter.get("SelectedClients")) != null && selectedClients.size() > 0) {
				String ids = StringUtils.joinValues(selectedClients);
				sql += " and id_client in " + ids;
			}
			ResultSet rs = QueryExecutor.executeQuery(sql, dao.connection);
					
			while(rs.next()) {
			   Contract con = new Contract();
			   con.setTipNumar(ContractTipNumar.getByCode(rs.getInt("tip_numar")));
			   con.setTemplate(rs.getString("template"));
			   con.setId(rs.getInt("id"));
			   con.setPpu(rs.getDouble("price_per_unit"));
			   con.setQty(rs.getDouble("quantity"));
			   con.setStart(rs.getTimestamp("starts_at"));
			   con.setStop(rs.getTimestamp("expires_at"));
			   con.setZiFacturare(rs.getString("invoice_day_rule"));
			   con.setZileRenew(rs.getInt("renew_days"));
			   con.setNumarContract(rs.getString("numar_contract"));
			   con.setTipContract(TipContract.getByCode(rs.getInt("contract_type")));
			   Integer furnizor;
			   // getObject is used so that a NULL supplier column leaves the supplier unset
			   // instead of becoming 0.
			   if((furnizor = (Integer)rs.getObject("id_furnizor")) != null) {			   
				   con.setIdFurnizor(furnizor);
			   }
			   
			   con.setIdClient(rs.getInt("id_client"));
			   con.setIdProdus(rs.getInt("id_product"));
			   con.setIdValuta(rs.getInt("id_valuta"));
			   con.setStatus(ContractStatus.getByCode(rs.getInt("contract_status")));
			   // get invoice info
			   Timestamp start = rs.getTimestamp("invoice_period_start");
			   Timestamp stop = rs.getTimestamp("invoice_period_end");
			   // If either end of the latest period is missing, the text is "NONE"; otherwise it
			   // is "start - end" in the short date format.
			   if(start == null || stop == null) {
				   con.setLastInvoicedPeriod("NONE");
			   }
			   else {
				   con.setLastInvoicedPeriod(DateFormats.SHORT_DATE.format(start) +  " - " + DateFormats.SHORT_DATE.format(stop));
			   }
			   
			   con.setLine2Format(rs.getString("invoice_line2_format"));
			   
			   cons.add(con);
			} // while end

			rs.close();
			
			// Runs after the result set is closed and fills the client, product and currency for
			// each contract by the ids read above, using caches and ProductManager.
			for(Contract con : cons) {
				int idClient = con.getIdClient();
				con.setClient((Client)EntityCache.getInstance().get(EntityType.CLIENT, idClient));
				con.setInvoicedProduct(ProductManager.getInstance().getProduct(con.getIdProdus()));
				con.setValuta((Valuta) EntityCache.getInstance().get(EntityType.VALUTA, con.getIdValuta()));
			}
		
		}
		catch(SQLException ex) {
			AppLogger.logError(this,ex);
			return new Vector();
		} finally {
			try {
				databaseManager.commit();
			}
			catch(SQLException ex) {
				AppLogger.logError(this,ex);
			}
			databaseManager.releaseSession();
		}
		
		return cons;
	}

	/**
	 * Returns "contracte/flux/ContractNou" with platform separators, the same tail as the template
	 * folder that generateContractDocument uses for a new contract.
	 */
	public static String getContractFluxPath() {
		StringBuilder path = new StringBuilder("contracte");
		path.append(File.separator).append("flux").append(File.separator);
		path.append(ContracteTipOperatie.ContractNou.name());
		return path.toString();
	}
	
	/**
	 * Throws SQL errors to the caller and neither commits nor releases the session;
	 * getInvoiceLines does both.
	 */
	private Map<Integer,InvoicePeriod> getLastInvoicePeriods(Vector<Contract> contracts) throws SQLException {
		ContracteDao dao = getContracteDao();
		String ids = StringUtils.joinValues(contracts);
		
		String sql = "select * from contracte_facturare where 1 = 1";
		// With an empty contract list no filter is added, so the invoicing rows of every contract
		// are read.
		if(contracts.size() > 0) {
			sql += " and id_contract in " + ids;
		}
		sql += " order by invoice_period_end desc ";

		Map<Integer,InvoicePeriod> periods = Collections.synchronizedMap(new	LinkedHashMap());
		ResultSet rs = QueryExecutor.executeQuery(sql,dao.connection);
		while(rs.next()) {
			int id = rs.getInt("id_contract");

			// rows are ordered by period end descending, keep only the first (latest) per contract
			InvoicePeriod d = periods.get(id);
			if(d != null)
				continue;

			d = new InvoicePeriod();
			d.start = rs.getTimestamp("invoice_period_start");
			d.end = rs.getTimestamp("invoice_period_end");
			d.contractId = id;
			d.invoiceId = rs.getInt("id_factura");
			d.invoiceType = TipInvoice.getByCode(rs.getInt("tip_invoice"));
			
			periods.put(id, d);
		}
		
		rs.close();
		return periods;
	}
	/**
	 * Builds one invoice line per contract that is billed, with every full billing period since
	 * the last invoiced one whose invoice date is already past; an SQL error yields an empty
	 * vector.
	 */
	public final Vector<InvoiceLine> getInvoiceLines(Vector<Contract> contracts) {

		Vector<InvoiceLine> lines = null;

		Hashtable<Integer,Date> nextDues = new Hashtable();

		try {
			Map<Integer,InvoicePeriod> periods = this.getLastInvoicePeriods(contracts);

			lines = new Vector<InvoiceLine>();
		
			for(Contract con : contracts) {

				// skip this type of contracts, and those without a product: no invoicing implied
				if(con.getTipContract() == TipContract.CONDITII_GENERALE ||
					con.getTipContract() == TipContract.NON_RECURENT || 
					con.getTipContract() == TipContract.LISTA_PRETURI_ANUAL ||
					con.getInvoicedProduct() == null)
					continue;

				InvoiceLine line = new InvoiceLine();
				// luniFacturare is the length in months of one billing period for the contract's
				// type.
				int invoicePeriod = con.getTipContract().luniFacturare;

				//  get last invoice
				InvoicePeriod period = periods.get(con.getId());
				// may not exists ?
				if(period == null) {
					// With no invoiced period, the anchor is the day before the contract's start
					// day, so the first period starts on the start day; a contract starting on 10
					// March is anchored on 9 March.
					period = new InvoicePeriod();
					period.end = DateUtils.addDays(AppUtils.getStartOfDay(con.getStart()), -1);
					String warn = "Ultima perioada facturata nu a fost gasita, folosim prima zi de valabilitate contract  : " + DateFormats.SHORT_DATE.format(period.end);
					line.warnings.add(warn);
				}

				Vector<InvoicePeriod> subperiods = new Vector<InvoicePeriod>();

				while(true) {

					Date now = new Date();
					Date anchorDate = period.end;

					InvoicePeriod newPeriod = new InvoicePeriod();
					newPeriod.contractId = con.getId();
					
					// add one day and then # months of billing
					Date newStart = DateUtils.addDays(anchorDate,1);
					newPeriod.start = newStart;

					// The period ends one day before start plus the billing months; a start of 1
					// January with 3 months runs to 31 March.
					newPeriod.end = DateUtils.addDays(DateUtils.addMonths(newStart, invoicePeriod),-1);

					// test it
					Date nextDate = findNextInvoiceDate(con, anchorDate);
					
					// Each accepted period becomes the anchor for the next step, so the loop stops
					// at the first period whose invoice date is not yet past or does not parse.
					if(nextDate != null && nextDate.before(now)) {
						subperiods.add(newPeriod);
						period = newPeriod;
						periods.put(con.getId(), newPeriod);
					}
					else
						break;
				}

				Client client = con.getClient();
				
				Product product = con.getInvoicedProduct();
				double ppu = con.getPpu();

				line.periods = subperiods;
				line.product = product;

				line.description = "Cf " + con.getNumarContract();
				line.client = client;
				double usePpu = ppu;
				Categorie categ = ProductManager.getInstance().getCategory(product.getIdCategorie());
				double vat = 1 + VatService.getInstance().getVat(categ.getIdTva()).getCota();
				usePpu *= vat;
				Double exchangeRate = 1.0;
				Valuta v = ValutaManager.getInstance().getValuta(con.getIdValuta());
				if(v != null) {
					exchangeRate = v.rate;
				}
				// The unit price is ppu times (1 + VAT rate) times the currency rate (1.0 when no
				// currency is found), rounded to 3 decimals; ppu 100, rate 0.19 and currency rate
				// 4.9 give 583.1.
				line.unitPrice = NumberUtils.round(usePpu * exchangeRate,3);
				line.quantity = con.getQty();
				// The line is added even when no period is due, so its periods vector can be
				// empty.
				lines.add(line);
			}

		} catch(SQLException ex) {
			AppLogger.logError(this, ex);
			lines = new Vector<InvoiceLine>();
		}
		finally {
				try {
					databaseManager.commit();
				}
				catch(SQLException ex) {
					AppLogger.logError(this,ex);
				}

				databaseManager.releaseSession();

		}

		return lines;
	}

	/**
	 * Only days 1 to 28 are accepted, days that exist in every month.
	 */
	public static boolean isInvoiceDayValid(Date date) {
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(date);
		int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		if(dayOfMonth <= 28)
			return true;

		return false;
	}
	/**
	 * Parses the contract's invoice-day rule into a date and moves it by whole billing periods
	 * relative to the anchor. A date before the anchor is moved forward until it is no longer
	 * before it: a rule date of 15 January with anchor 31 March and 1 month gives 15 April. A date
	 * after the anchor is moved back until it is not after it and then forward one step, so 15
	 * June with the same anchor also gives 15 April.
	 */
	private Date findNextInvoiceDate(Contract con, Date anchorDate) {

		String rule = con.getZiFacturare();
		try {
			
			Date invoiceDate = DateFormats.DAY_RULE.parse(rule);

			boolean isBefore = false;
			while(invoiceDate.before(anchorDate)) {
				invoiceDate  = DateUtils.addMonths(invoiceDate, con.getTipContract().luniFacturare);
				isBefore = true;
			}
			if(isBefore)
				return invoiceDate;

			boolean isAfter = false;
			while(invoiceDate.after(anchorDate)) {
				invoiceDate  = DateUtils.addMonths(invoiceDate, -con.getTipContract().luniFacturare);
				isAfter = true;
			}

			// A rule date equal to the anchor yields the date one billing period later.
			if(isAfter || invoiceDate.equals(anchorDate))
				return DateUtils.addMonths(invoiceDate, con.getTipContract().luniFacturare);
		} catch(ParseException ex) {
			AppLogger.logError(this,ex);
		}

		// Reached only when the rule does not parse, which makes getInvoiceLines stop adding
		// periods for that contract.
		return null;
	}
}
