/*
 * Binds one RoomsAdapter row for a hand-built Room, with no server, and reads the texts and
 * visibilities the row shows. The cases cover the room-number prefix for users in the fac uid
 * list, piece-mode progress, group rows counting free machines, and the label for each machine
 * state. room_status is a comma-separated list of "machine:state" pairs, and a machine counts as
 * free at state 0.
 */
package com.peltarel.zhuawawa.home;

import static com.peltarel.zhuawawa.home.HomeServerRule.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter.CommonHolder;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.component.RoomsComponent;
import com.peltarel.zhuawawa.home.adapter.RoomsAdapter;
import com.peltarel.zhuawawa.home.bean.Room;
import com.peltarel.zhuawawa.login.bean.LoginBean;
import com.peltarel.zhuawawa.utils.CommonUtil;
import com.peltarel.zhuawawa.utils.helper.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RoomsAdapterTest {

    /**
     * Every room has the name "熊房" and the gift "熊", so a shown name tells whether a prefix or the
     * gift name was used.
     */
    private static Room room(String id, String roomNo, int rooms, String roomStatus) {
        Room room = new Room();
        room.room_id = id;
        room.room_no = roomNo;
        room.room_name = "熊房";
        room.giftname = "熊";
        room.rooms = rooms;
        room.room_status = roomStatus;
        return room;
    }

    private static View bind(int type, Room room) {
        RoomsAdapter adapter = new RoomsAdapter(RuntimeEnvironment.getApplication(), type);
        // The room also goes into RoomsComponent before binding. The holder is made with a plain
        // FrameLayout parent and view type 0, then bound at position 0.
        RoomsComponent.get().putRooms(Collections.singletonList(room));
        adapter.setNewData(Collections.singletonList(room));
        CommonHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void roomNumberPrefixOnlyForFacUidsOnSingleRooms() {
        // User 7 is in the list "3,7", so single rooms get a prefix: "A12345678" shows its last
        // six characters, "345678", and a shorter "A1" shows whole. A group row shows the gift
        // name alone, and a null list gives no prefix.
        LoginBean bean = new LoginBean();
        bean.data = new LoginBean.DataBean();
        bean.data.id = "7";
        UserHelper.get().saveUserInfo(bean);
        CommonUtil.setFacUidList("3,7");
        assertEquals("345678熊房", text(bind(RoomsAdapter.TYPE_DEFAULT, room("1", "A12345678", 1, "1:0")), R.id.tv_name));
        assertEquals("A1熊房", text(bind(RoomsAdapter.TYPE_DEFAULT, room("1", "A1", 1, "1:0")), R.id.tv_name));
        assertEquals("熊", text(bind(RoomsAdapter.TYPE_GROUP, room("1", "A1", 2, "1:0,2:0")), R.id.tv_name));
        CommonUtil.setFacUidList(null);
        assertEquals("熊房", text(bind(RoomsAdapter.TYPE_DEFAULT, room("1", "A12345678", 1, "1:0")), R.id.tv_name));
    }

    @Test
    public void pieceModeShowsProgressInsteadOfCount() {
        // room_type "1" shows user_haved/total_piece, here "2/5", with piece_status visible and
        // counts invisible. A room of another type hides tv_test_piece with GONE.
        Room piece = room("1", "", 1, "1:0");
        piece.room_type = "1";
        piece.user_haved = 2;
        piece.total_piece = 5;
        View row = bind(RoomsAdapter.TYPE_DEFAULT, piece);
        assertEquals("2/5", text(row, R.id.tv_test_piece));
        assertEquals(View.VISIBLE, row.findViewById(R.id.piece_status).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.counts).getVisibility());
        assertEquals(View.GONE, bind(RoomsAdapter.TYPE_DEFAULT, room("1", "", 1, "1:0")).findViewById(R.id.tv_test_piece).getVisibility());
    }

    @Test
    public void groupRowShowsFreeOfTotalAndSharedState() {
        // "11:0,12:3,13:0" has two machines at state 0, giving "2/3台" and an idle label. With no
        // machine free, the status shows "维护中" even though one machine is in use.
        View row = bind(RoomsAdapter.TYPE_GROUP, room("g", "", 3, "11:0,12:3,13:0"));
        assertEquals("2/3台", text(row, R.id.counts));
        assertEquals(View.VISIBLE, row.findViewById(R.id.counts).getVisibility());
        assertEquals("空闲中", text(row, R.id.tv_status));
        row = bind(RoomsAdapter.TYPE_GROUP, room("g", "", 3, "11:2,12:3,13:2"));
        assertEquals("0/3台", text(row, R.id.counts));
        assertEquals("维护中", text(row, R.id.tv_status));
    }

    @Test
    public void statusStates() {
        // States 0 and 9 give "空闲中", 1 gives "补货中", 2 and 4 give "维护中", and 3 gives "使用中". Each
        // case uses its own room id.
        String[] shown = {"空闲中", "补货中", "维护中", "使用中", "维护中", "空闲中"};
        int[] states = {0, 1, 2, 3, 4, 9};
        for (int i = 0; i < states.length; i++) {
            assertEquals(shown[i], text(bind(RoomsAdapter.TYPE_DEFAULT, room("s" + i, "", 1, "s" + i + ":" + states[i])), R.id.tv_status));
        }
    }
}
