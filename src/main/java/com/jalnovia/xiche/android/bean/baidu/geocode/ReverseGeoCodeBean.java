/*
 * Deserialization target for the place part of the geocoder's reply; fastjson fills it through
 * these setters, so setter names follow the reply's keys, formatted_address included.
 * LocationLoader stores cityCode as text and the nested city name.
 */
package com.jalnovia.xiche.android.bean.baidu.geocode;

/**
 * The place of a point: its address, city code and city.
 */
public class ReverseGeoCodeBean {
	private String formatted_address;
	private int cityCode;
	private AddressComponent addressComponent;

	public String getFormatted_address() {
		return formatted_address;
	}

	public void setFormatted_address(String formatted_address) {
		this.formatted_address = formatted_address;
	}

	public int getCityCode() {
		return cityCode;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public AddressComponent getAddressComponent() {
		return addressComponent;
	}

	public void setAddressComponent(AddressComponent addressComponent) {
		this.addressComponent = addressComponent;
	}

	/**
	 * Only the city is read from the address parts.
	 */
	public static class AddressComponent {
		private String city;

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}
	}
}
