/*
 * Checks the database converters for a post's type and its JSON columns, with no backend: each
 * POST_TYPE must survive being written and read back, and bad stored values must read as a
 * fallback instead of throwing.
 */
package in.calvirio.naijadiary.common.dao.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import in.calvirio.naijadiary.common.dao.utils.CommonConverter;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The converters that store a post's type and JSON columns (posts stored and read back). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostTypeConverterTest {

    @Test
    public void postTypeRoundTripsThroughItsStoredValue() {
        PostTypeConverter converter = new PostTypeConverter();
        for (POST_TYPE type : POST_TYPE.values()) {
            // Checks two paths for each type: the converter's stored value, and getType() on the
            // type's intValue.
            assertEquals(type, converter.convertToEntityProperty(converter.convertToDatabaseValue(type)));
            assertEquals(type, POST_TYPE.getType(type.intValue));
        }
        // An unknown stored value reads as TEXT, while a null one stays null.
        assertEquals(POST_TYPE.TEXT, converter.convertToEntityProperty("unknown"));
        assertNull(converter.convertToEntityProperty((String) null));
    }

    @Test
    public void corruptJsonColumnReadsAsEmpty() throws Exception {
        CommonConverter.JsonObjectConverter converter = new CommonConverter.JsonObjectConverter();
        JSONObject meta = new JSONObject().put("k", 1);
        assertEquals(1, converter.convertToEntityProperty(converter.convertToDatabaseValue(meta)).getInt("k"));
        // Unparseable JSON reads back as null rather than throwing.
        assertNull(converter.convertToEntityProperty("{not json"));
    }
}
