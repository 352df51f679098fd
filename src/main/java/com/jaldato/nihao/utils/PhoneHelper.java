/*
 * Queries the contacts provider's phone table through the application's ContentResolver, asking
 * for the number column alone. It normalizes each number and collects the distinct ones in the
 * order the provider returns them. A null cursor yields an empty list.
 */
package com.jaldato.nihao.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.jaldato.nihao.app.NiHaoApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's address book (needs READ_CONTACTS).
 */
public class PhoneHelper {

    /**
     * Every phone number in the address book, spaces and dashes removed, each once.
     */
    public static List<String> getPhoneNumbers() {
        List<String> numbers = new ArrayList<>();
        ContentResolver resolver = NiHaoApplication.getInstance().getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    if (number != null) {
                        // Removes every white-space character and hyphen, so "138 0000-0021"
                        // becomes "13800000021"; other characters such as "+" or parentheses stay.
                        number = number.replaceAll("[\\s-]", "");
                        // Numbers left empty after stripping are dropped, and contains() skips
                        // repeats while keeping the first-seen order.
                        if (!number.isEmpty() && !numbers.contains(number)) {
                            numbers.add(number);
                        }
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when reading a row throws.
                cursor.close();
            }
        }
        return numbers;
    }
}
