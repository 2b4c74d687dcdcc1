package in.calvirio.naijadiary.settings.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.settings.data.SettingsRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 45: a name edited on the account screen is saved on the server (requestType13). */
@RunWith(BackendTestRunner.class)
public class AccountSettingActivityTest {

    @Test
    public void editedNameIsTheServersName() throws Exception {
        long me = Start.signUp("Amaka", "8030000451", true).getLong("userId");
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity.class).putExtra("user_id", me);
        AccountSettingActivity screen = Robolectric.buildActivity(AccountSettingActivity.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.et_account_profile_name);
        assertTrue(Start.await(() -> "Amaka".contentEquals(name.getText()), 10_000));

        name.setText("Amaka Okafor");
        screen.findViewById(R.id.iv_profile_save).performClick();
        assertTrue(Start.await(screen::isFinishing, 10_000));
        assertTrue(Start.await(() -> "Amaka Okafor".equals(GlobalUtils.getInstance()
                .getLoggedInUser(screen).getLoggedInUser().getUserName()), 10_000));

        // The stored copy goes, so the app reads the user from the server (rt56).
        DaoHelper.getInstance().getSession(screen).getUserDao().deleteByKey(me);
        assertEquals("Amaka Okafor", Start.singleton(SettingsRepository.class).getUser(me).blockingGet().getUserName());
    }
}
