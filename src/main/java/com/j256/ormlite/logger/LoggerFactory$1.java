package com.j256.ormlite.logger;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import unnamed.DateUtils;

/**
 * The program's own dialog, price and date helpers.
 */
public final class LoggerFactory$1 {

	/**
	 * Returns the text of the chosen button, or null when the dialog is closed.
	 */
	public static String choiseDialog(Component frame, String msg, String title, String[] buttons) {
		int choice = JOptionPane.showOptionDialog(frame, msg, title, JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE, null, buttons, buttons[0]);
		return choice < 0 ? null : buttons[choice];
	}

	/**
	 * The dialog fits the panel and is at least 1/screenDivisor of the screen wide.
	 */
	public static JDialog getJDialog(JPanel panel, JFrame frame, String title, double screenDivisor, boolean modal) {
		JDialog dialog = new JDialog(frame, title, modal);
		dialog.setContentPane(panel);
		dialog.pack();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setSize(Math.max(dialog.getWidth(), (int) (screen.width / screenDivisor)), dialog.getHeight());
		dialog.setLocationRelativeTo(frame);
		return dialog;
	}

	/**
	 * The cash register format: digits only, no separator, zero-padded to width; for example,
	 * width 8, 2 decimals and 12.5 give "00001250".
	 */
	public static String getPrice(int width, int decimals, double value) {
		return String.format("%0" + width + "d", Math.round(value * Math.pow(10, decimals)));
	}

	public static Date getStartOfDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public static Date addMonthsToDate(Date date, int months) {
		return DateUtils.addMonths(date, months);
	}
}
