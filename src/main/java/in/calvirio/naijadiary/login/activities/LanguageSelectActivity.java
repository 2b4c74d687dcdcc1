/*
 * Shows a two-column grid of languages for the user to pick from. onCreate attaches this view to
 * the presenter, starts the splash helper and the install tracking, and asks the presenter for a
 * variant. onResume asks again each time the screen returns to the foreground. proceedWithVariants
 * inflates the layout behind a progress bar, waits for location details from LangOrderingUtil, and
 * then fills the grid in the order those details give. When the location's start locale matches a
 * listed language, login proceeds with that language at once.
 */
package in.calvirio.naijadiary.login.activities;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.SplashUtil;
import in.calvirio.naijadiary.login.adapters.LangSelectAdapter;
import in.calvirio.naijadiary.login.contract.LanguageSelectContract;
import in.calvirio.naijadiary.login.contract.OnLangClicked;
import in.calvirio.naijadiary.login.utils.LangOrderingUtil;
import in.calvirio.naijadiary.login.utils.LanguageDataWrapper;
import in.calvirio.naijadiary.login.utils.LanguageUtils;

import java.util.List;

import javax.inject.Inject;

public class LanguageSelectActivity extends BaseDaggerActivity
        implements LanguageSelectContract.View, OnLangClicked {

    private RecyclerView recyclerView;

    /**
     * Created in onCreate; it fetches the location details and supplies the language order used to
     * sort the list.
     */
    private LangOrderingUtil orderingUtil;

    private TextView headTitle;
    private ProgressBar progressBar;

    @Inject
    protected LanguageSelectContract.Presenter mPresenter;
    @Inject
    protected SplashUtil splashUtil;

    /**
     * True from the end of onCreate until the first onResume, so that onResume does not repeat the
     * request onCreate has just made.
     */
    private boolean variantRequestedInCreate;

    //region life cycle methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches this view to the presenter before any variant request is made below.
        mPresenter.takeView(this);
        splashUtil.startAppsee(this);
        orderingUtil = new LangOrderingUtil(this);
        TrackingManager.getInstance(this).getkFactorUtil().trackAfterInstall();
        mPresenter.getVariant();
        variantRequestedInCreate = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, which already requested the variant; it is requested
        // again on every later return to the foreground.
        if (variantRequestedInCreate) {
            variantRequestedInCreate = false;
        } else {
            mPresenter.getVariant();
        }


    }
    //endregion

    //region lang select methods

    private void setupViews(int variant) {
        // The layout is inflated on every call, so a later variant rebuilds the screen from
        // scratch. The list and title stay hidden behind the progress bar until the location
        // details arrive.
        setContentView(R.layout.activity_language_select);
        recyclerView = findViewById(R.id.rv_lang_list);
        headTitle = findViewById(R.id.select_title);
        progressBar = findViewById(R.id.langProgress);
        recyclerView.setVisibility(View.GONE);
        headTitle.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(layoutManager);
        setWithLocation(variant);

    }

    private void setWithLocation(int variant) {
        // The callback runs once the location details are ready. Only then is the language order
        // known, so the list is built inside it.
        orderingUtil.getLocationDetails(() -> {
            recyclerView.setVisibility(View.VISIBLE);
            headTitle.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            LanguageUtils languageUtils = new LanguageUtils();
            LangOrderingUtil.LangOrder locOrder = orderingUtil.getLangOrder();
            List<LanguageDataWrapper> allLanguages = languageUtils.getAllLanguages(locOrder);
            // The variant goes to the adapter, and this activity serves as the adapter's click
            // listener.
            LangSelectAdapter langSelectAdapter = new LangSelectAdapter(LanguageSelectActivity.this, allLanguages, variant, LanguageSelectActivity.this);
            recyclerView.setAdapter(langSelectAdapter);

            // Skip the selection when the location already determines the language
            LanguageDataWrapper wrapperFromLocale = LangOrderingUtil.getLangWrapperFromLocale(allLanguages, locOrder.getStartWithLangLocale());
            if (null != wrapperFromLocale) {
                // The adapter has already been set at this point, so the grid is filled even when
                // login proceeds straight away with the matched language.
                LanguageUtils.proceedLoginWithLanguage(LanguageSelectActivity.this, wrapperFromLocale, variant);
            }


        });

    }


    public void startAnimation() {
        // Slides the incoming screen in from below and leaves the outgoing screen unanimated.
        overridePendingTransition(R.anim.move_in_frombelow, R.anim.no_animation);
    }

    @Override
    public void onLangClicked() {

    }
    //endregion


    @Override
    public void proceedWithVariants(int variant) {
        // Each variant delivered here rebuilds the views. Because onResume requests again, this
        // can run more than once per activity if every request is answered.
        setupViews(variant);
    }

}
