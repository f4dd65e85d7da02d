package com.valmerix.datamodels;

import java.util.ArrayList;

/** The backend's conversion of a plan's price into the user's currency, with the other currencies offered. */
public class CurrencyConversionResponse {
    public ArrayList<CurrencyConversionItem> currencyList = new ArrayList<>();
    public String showingAmount;
    public String additionalDiscount;

    /** One currency the price is offered in: its code, the converted amount and its symbol. */
    public static class CurrencyConversionItem {
        public String currencybigN;
        public String currencyamount;
        public String currencySymbol;
    }
}
