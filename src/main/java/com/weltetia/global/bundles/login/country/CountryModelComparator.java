/*
 * Orders countries by sortKey: "@" before everything, "#" after everything, and other keys
 * lexically, so "A" < "B" < "#".
 */
package com.weltetia.global.bundles.login.country;

import java.util.Comparator;

public class CountryModelComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        CountryModel country1 = (CountryModel) o1;
        CountryModel country2 = (CountryModel) o2;
        if (country1.sortKey.equals(country2.sortKey)) {
            return 0;
        }
        if (country1.sortKey.equals("@") || country2.sortKey.equals("#")) {
            return -1;
        }
        if (country1.sortKey.equals("#") || country2.sortKey.equals("@")) {
            return 1;
        }
        return country1.sortKey.compareTo(country2.sortKey);
    }
}
