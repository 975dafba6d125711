/*
 * Checks that the models' static parse helpers build beans from real server replies and give empty
 * results on malformed text. It also checks that the city table of MySQLLite stores a list, reads
 * it back in order and replaces its contents on each store.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyverio.artisan.database.MySQLLite;
import com.cyverio.artisan.model.City;
import com.cyverio.artisan.model.address.Address;
import com.cyverio.artisan.model.video.LiveTypeBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The models' static parse helpers on the server's reply shapes and on malformed text; the city database. */
public class ModelParseTest extends AppTest {

    @Test
    public void addressesParseFromTheServersReplies() throws Exception {
        // The count of two below relies on this buyer having no addresses beforehand.
        String token = token(newBuyer());
        call(token, "saveAddr/saveAddrInfo", "name", "王木匠", "contactNum", "13700000000", "addrOne", "文三路1号", "districtCode", "330106");
        // Only this second address is marked default, and the list below puts it first.
        call(token, "saveAddr/saveAddrInfo", "name", "李木匠", "contactNum", "13700000001", "addrOne", "中山路2号", "districtCode", "330102", "isDefault", "1");
        List<Address> list = Address.parseJSONArrray(call(token, "saveAddr/showAddrInfo").getString("data"));
        assertEquals(2, list.size());
        assertEquals("李木匠", list.get(0).getName());
        assertEquals(1, list.get(0).getIsDefault());
        // The first-saved address, with district code 330106, comes second and carries its
        // district name from the server.
        assertEquals("西湖区", list.get(1).getDistrictName());
        // The default-address reply parses to the same id as the list's first entry, so both
        // helpers read one address shape.
        Address def = Address.parseDetail(call(token, "saveAddr/queryDefaultAddr").getString("data"));
        assertEquals(list.get(0).getId(), def.getId());
        assertEquals("杭州市", def.getCityName());
        assertEquals("中山路2号", def.getAddrOne());

        // A truncated object yields an empty list, not an exception.
        assertTrue(Address.parseJSONArrray("{\"name\":").isEmpty());
        // An array where an object is expected still gives an Address, with an empty id.
        assertEquals("", Address.parseDetail("[1,2]").getId());
    }

    @Test
    public void liveTypeAndCityParseOrGiveEmpty() throws Exception {
        List<LiveTypeBean> types = LiveTypeBean.parseJSONArrray(post("craftsmanLive/liveType").getString("data"));
        assertEquals(3, types.size());
        assertEquals(2, types.get(1).getTypeId());
        assertEquals("技艺教学", types.get(1).getTypeName());
        // An object where an array is expected gives an empty list.
        assertTrue(LiveTypeBean.parseJSONArrray("{\"typeId\":1}").isEmpty());

        // One reply holds both arrays: parseJSONArrray reads "list" and parsehotJSONArrray reads
        // "hot".
        String reply = "{\"list\":[{\"area_id\":\"340100\",\"area_name\":\"合肥市\",\"pinyin\":\"hefei\"}],"
                + "\"hot\":[{\"area_id\":\"330100\",\"area_name\":\"杭州市\",\"pinyin\":\"hangzhou\"}]}";
        List<City> cities = City.parseJSONArrray(reply);
        assertEquals("杭州市", City.parsehotJSONArrray(reply).get(0).getArea_name());
        assertEquals("合肥市", cities.get(0).getArea_name());
        assertEquals("340100", cities.get(0).getArea_id());
        assertEquals("hefei", cities.get(0).getPinyin());
        assertTrue(City.parseJSONArrray("[\"list\"]").isEmpty());
    }

    @Test
    public void allCitiesAreStoredAndReadBackAndReplacedWhole() throws Exception {
        MySQLLite db = new MySQLLite(RuntimeEnvironment.getApplication());
        ArrayList<City> all = new ArrayList<>();
        all.add(new City("340100", "合肥市", "hefei"));
        all.add(new City("330100", "杭州市", "hangzhou"));
        assertTrue(db.addALLCity(all));
        List<City> read = db.getAllcityList();
        assertEquals(2, read.size());
        assertEquals("杭州市", read.get(1).getArea_name());
        assertEquals("330100", read.get(1).getArea_id());
        assertEquals("hangzhou", read.get(1).getPinyin());

        // Storing the shorter list leaves one row, so addALLCity replaces the stored cities rather
        // than appending.
        all.remove(0);
        assertTrue(db.addALLCity(all));
        assertEquals(1, db.getAllcityList().size());
        assertEquals("杭州市", db.getAllcityList().get(0).getArea_name());
    }
}
