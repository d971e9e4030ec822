/*
 * Reuses NameValueAdapter unchanged under its own type.
 */
package adapters;

import java.util.List;

/**
 * Lists the PPM policies as {policy, status} rows.
 */
public class PpmAdapter extends NameValueAdapter {

    public PpmAdapter(List<String[]> items) {
        super(items);
    }
}
