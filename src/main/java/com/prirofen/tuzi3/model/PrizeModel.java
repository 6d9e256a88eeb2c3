/*
 * Plain holder for a prize's name, image and company name, each a String that stays null until its
 * setter is called.
 */
package com.prirofen.tuzi3.model;

public class PrizeModel {
	private String prizeName;
	private String prizeImage;
	private String companyName;

	public String getCompanyName() {
		return companyName;
	}

	public String getPrizeImage() {
		return prizeImage;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setPrizeImage(String prizeImage) {
		this.prizeImage = prizeImage;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	@Override
	public String toString() {
		// String concatenation renders any unset field as the text null, in the order prizeName,
		// prizeImage, companyName.
		return "PrizeModel [prizeName=" + prizeName + ", prizeImage=" + prizeImage + ", companyName=" + companyName + "]";
	}

}
