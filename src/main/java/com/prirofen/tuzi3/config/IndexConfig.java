/*
 * Holds two string flags from the index configuration JSON; IndexConfigManager treats each as on
 * only when it equals "1".
 */
package com.prirofen.tuzi3.config;

public class IndexConfig {

	private String enabled;
	private String visible;
	public String getEnabled() {
		return enabled;
	}
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}
	public String getVisible() {
		return visible;
	}
	public void setVisible(String visible) {
		this.visible = visible;
	}
	
}
