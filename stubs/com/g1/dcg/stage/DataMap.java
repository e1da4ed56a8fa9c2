// Stand-in for the host server's API, which is not available here: one row, by column name.
package com.g1.dcg.stage;

import java.util.HashMap;

public class DataMap extends HashMap<String, Object> {
}
