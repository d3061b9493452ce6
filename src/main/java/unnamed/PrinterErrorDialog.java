/*
 * Turns fiscal cash register errors into an int action code for the caller, with messages in HTML.
 * When showDialog is set, each handler shows a dialog. For product errors the caller gets 0 to
 * retry, 2 to go on without the product or 1 to cancel the receipt. Without dialogs a product
 * error is written to errors.txt and cancels the receipt. The not-detected and disconnected
 * handlers mark PrinterManager as not connected and return 0 in every case.
 */
package unnamed;

import java.io.IOException;

public final class PrinterErrorDialog {

	/**
	 * Shown in the not-detected message to name which register failed.
	 */
	private int registerId;
	
	/**
	 * Defaults to false, in which case no dialog is shown at all.
	 */
	public boolean showDialog;
	
	public final int handleNotDetected()
	{
		try {
			// A NullPointerException from this access is logged and the error handling goes on.
			PrinterManager.getInstance().connected = false;
		}
		catch(NullPointerException ex ) {
			AppLogger.logError(this, ex);
		}
		String msg = "<html><font color=red size=5>Casa cu id-ul " + this.registerId + " nu a fost detectata!</font><br>Verificati:<font color=blue><br>1) Casa este conectata la calculator<br>2) Casa este in modul vanzare<br>3) Scoateti Z (golire)</font></html>";
		
		if(showDialog)
			return showRetryDialog(msg);
		
		return 0;
	}
	
	public final int handleProductError(PrintedItem item)
	{ 
		String msg = "<html><font color=red size=4>Produsul </font><font color=blue>" + item + "</font><font color=red size=4> nu a fost tiparit.</font><br>Cauze posibile:<br>1) format incorect<br>2) Z nu a fost scos</html>";
		
		if(showDialog) {
			String buttons[] = { "Retipareste produs", "Continua fara acest produs", "Anuleaza intregul bon" };
			
			// 0 = retry the product, 2 = continue without it, 1 = cancel the whole receipt
			String msgResult = AppUtils.choiseDialog(MainWindow.frame, msg,"Atentie", buttons);
			// A dialog closed without a choice counts as a retry.
			if(msgResult == null)
				return 0;
			
			if(msgResult.equals(buttons[0])) {
				// retry
				return 0;
			}
			
			if(msgResult.equals(buttons[1]))
				return 2;
			
			if(msgResult.equals(buttons[2])) {
				return 1;
			}
		}
		else {
			try {
				// Without a dialog the message goes to errors.txt and the whole receipt is
				// canceled.
				FileUtils.writeFile("errors.txt", msg);
			} catch (IOException e) {
				AppLogger.logError(this, e);
			}
			return 1;
		}
		
		return 0;
	}
	
	public final int handleDisconnected()
	{ 
		try {
			PrinterManager.getInstance().connected = false;
		}
		catch(NullPointerException ex ) {
			AppLogger.logError(this, ex);
		}
		
		String msg = "<html><font color=red size=5>Casa este deconectata!</font><br>Verificati:<font color=blue><br>1) Casa este conectata la calculator<br>2) Casa este in modul vanzare<br>3) Scoateti Z (golire)</font></html>";
		if(showDialog) {
			return showRetryDialog(msg);			
		}
		return 0;
	}
	
	public PrinterErrorDialog(int registerId)
	{
		this.registerId = registerId;
	}
	
	private int showRetryDialog(String msg)
	{
		try {
			PrinterManager.getInstance().connected = false;
		}
		catch(NullPointerException ex ) {
			AppLogger.logError(this, ex);
		}
		if(showDialog) {

		    String[] buttons = { "Incearca din nou" };
		    
			// The pressed button is ignored; the result is 0 either way.
			AppUtils.choiseDialog(MainWindow.frame, msg,"Atentie", buttons);
			
			return 0;
		}
		
		return 0;
	}
}
