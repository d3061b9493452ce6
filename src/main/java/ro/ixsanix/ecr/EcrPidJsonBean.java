/*
 * Serializable JSON bean holding only a mode; MODE declares no constants, so mode can only be
 * null.
 */
package ro.ixsanix.ecr;

import java.io.Serializable;

import ro.deversoft.utils.noarch.ExportedByXml;

import unnamed.BaseJsonBean;

public class EcrPidJsonBean extends BaseJsonBean implements Serializable,
        ExportedByXml {
    private MODE mode;

	public MODE getMode() {
		return mode;
	}
	
	public void setMode(MODE mode) {
		this.mode = mode;
	}

	public enum MODE {
	}
}
