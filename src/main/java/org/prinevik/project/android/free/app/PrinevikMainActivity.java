/*
 * Runs the app's main screen: a toolbar, a side drawer and a bottom navigation bar driven by one
 * NavController that switches between four parts (list, tutorial, durus, player). onCreate builds
 * the views and starts the consent and ads flow, then onStart loads the qasida data once and
 * restores the saved part and position from shared preferences. Drawer and menu items lead to
 * parts, the download dialog, the language dialog, the store, sharing and the about dialog. Much
 * state is static and shared with other classes. The static onQasidaSelected needs
 * bottomNavigationView from onCreate and prefsCurrentPosition from onStart before it is called.
 */
package org.prinevik.project.android.free.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.prinevik.project.android.free.activities.PrinevikBioKhadimActivity;
import org.prinevik.project.android.free.activities.PrinevikStoreActivity;
import org.prinevik.project.android.free.adapters.DownloadListFilesAdapter;
import org.prinevik.project.android.free.adapters.FileViewHolder;
import org.prinevik.project.android.free.app.databinding.PrinevikAppMainBinding;
import org.prinevik.project.android.free.models.DownLoadFile;
import org.prinevik.project.android.free.models.DurusPage;
import org.prinevik.project.android.free.models.Locales;
import org.prinevik.project.android.free.models.Qasida;
import org.prinevik.project.android.free.models.Singer;
import org.prinevik.project.android.free.services.AppUpdaterService;
import org.prinevik.project.android.free.utils.AudioFilesDownloadManager;
import org.prinevik.project.android.free.utils.PrinevikUtils;

/**
 * Activité  principale de l'application
 */
public class PrinevikMainActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener, NavigationBarView.OnItemSelectedListener {
  
  private static final String TAG = PrinevikMainActivity.class.getSimpleName();
  
  /**
   * Indicateurs correspondant aux différentes parties de l'application
   */
  private static final int PRINEVIK_FRAGMENT = 0;
  /**
   * These values double as the indexes of the first four drawer items in onStart and as the values
   * stored under KEY_CURRENT_NAV, so changing them changes what a saved preference restores.
   */
  private static final int TUTORIAL_FRAGMENT = 1;
  private static final int DURUS_FRAGMENT = 2;
  private static final int PLAYER_FRAGMENT = 3;
  
  /**
   * Clé valeur pour l'enregistrement de la position courante de l'élément sélectionné
   */
  public static final String KEY_CURRENT_POSITION = "org.prinevik.project.android.free.app.position";
  
  /**
   * Clé valeur pour l'enregistrement du fragment courant
   */
  private static final String KEY_CURRENT_NAV = "org.prinevik.project.android.free.app.nav";
  
  /**
   * Représentent les fichiers préférences pour les deux clés
   */
  public static SharedPreferences prefsCurrentPosition;
  /**
   * Opened on the same preferences file as prefsCurrentPosition, so both keys live in one file.
   * Both stay null until the first onStart, and the destination listener checks this before
   * saving.
   */
  private static SharedPreferences prefsNavFragment;
  
  public static boolean adsIsPersonalized;
  /**
   * Set to true by loadAds, which runs only once consent allows ads; nothing else in this class
   * sets it.
   */
  public static boolean loadBannerAds;
  
  /**
   * Liste des prinevik
   */
  public static List<Qasida> listPrinevik;
  
  /**
   * Liste des pages du divan
   */
  public static List<DurusPage> listPages;
  
  /**
   * Liste des fichiers audio à télécharger
   */
  public static List<DownLoadFile> listFilesToDownload;
  
  /**
   * Attribut relatif à l'actionbar
   */
  public static ActionBar actionBar;
  
  /**
   * Position courante et fragment courant
   */
  public static int currentPosition;
  /**
   * The part the user asked for, through the drawer or restored from preferences. It is compared
   * with selectedFragment, the part the NavController actually shows, to decide whether the bottom
   * bar must be changed.
   */
  private static int currentFragment;
  
  /**
   * Objet pour le consentement
   */
  private ConsentInformation consentInformation;
  /**
   * initializeMobileAdsSdk can be reached both from the consent form callback and from the direct
   * check at the end of onCreate; this flag makes SDK setup and the interstitial load happen at
   * most once per activity instance.
   */
  private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
  
  public static FloatingActionButton fabBio;
  private Menu menu;
  private ShareActionProvider mShareActionProvider;
  /**
   * Built in onCreateOptionsMenu and reused by the share entries of both the drawer and the
   * options menu.
   */
  private Intent shareIntent;
  private Context context;
  private DrawerLayout drawerLayout;
  private NavigationView navigationView;
  /**
   * Static so the static onQasidaSelected can drive it; it is assigned in onCreate.
   */
  private static BottomNavigationView bottomNavigationView;
  
  /**
   * Le fragment courant et sa valeur correspondante
   */
  private static int selectedFragment;
  
  /**
   * Représente l'interstitial ad
   */
  public static InterstitialAd mInterstitialAd;
  
  /**
   * Chosen by setLocales and read elsewhere, for instance for the charset of the update dialog.
   */
  public static Locales currentLocale;
  
  /**
   * Attribut qui représent la localité courante
   */
  public static String codeLanguage = "en";
  
  /**
   * Attribut qui renseigne sur le statu e la boite de dialog pour les téléchargements
   */
  private boolean isDownloadDialogShowing = false;
  
  /**
   * Attribut pour le broadcast
   */
  private AppUpdateReceiver updateReceiver;
  
  /**
   * Une instance de {@link AudioFilesDownloadManager}
   */
  public static AudioFilesDownloadManager audioDlManager;
  
  /**
   * Attribut qui renseigne sur l'endroit d'enregistrement des fichiers
   */
  public static boolean saveToExtSD;
  
  /**
   * Builds the whole screen and wires navigation, then starts the consent request. Data loading
   * and restoring the saved part are left to onStart.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    PrinevikAppMainBinding binding = PrinevikAppMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  
    // The application context is kept for the helper calls that read data, preferences and files;
    // dialogs are built on the activity itself.
    context = getApplicationContext();
    
    // The device language code, for example "en" or "fr". It is matched against the codes of the
    // locale list; a language the app does not offer falls back to English.
    codeLanguage = Locale.getDefault().getLanguage();
    if (!PrinevikUtils.langOptionsMap.containsKey(codeLanguage)) codeLanguage = "en";
    
    // Runs after the fallback, so the code passed in is one of the keys of langOptionsMap.
    setLocales(codeLanguage);
    
    Toolbar toolbar = binding.prinevikDrawerLayout.findViewById(R.id.prinevik_toolbar);
    
    setSupportActionBar(toolbar);
    
    // The title, subtitle and home button are set only when the layout really contains the
    // toolbar.
    if (toolbar != null) {
      actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setTitle("Prinevik");
        actionBar.setSubtitle("Cheikh Ahmadou Bamba");
        actionBar.setHomeButtonEnabled(true);
      }
    }
  
    /** Style the status bar */
    Window window = getWindow();
  
    // setStatusBarColor only takes effect when the window draws the system bar backgrounds and the
    // translucent status flag is cleared, hence these two flags first.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    
    drawerLayout = binding.prinevikDrawerLayout;
    
    ActionBarDrawerToggle drawerToggle =
        new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(drawerToggle);
    // Makes the toolbar's drawer icon match the drawer's current open or closed state.
    drawerToggle.syncState();
    
    /** Initialiser et configurer le NavigationDrawer */
    navigationView = binding.navView;
    // Drawer item taps go to onNavigationItemSelected in this activity.
    navigationView.setNavigationItemSelectedListener(this);
    
    bottomNavigationView = binding.prinevikDrawerLayout.findViewById(R.id.bottom_nav_view);
    
    /** Configuration des deux vues supérieure (Toolbar) et inférieure (BottomNavigationView) */
    AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
        R.id.navigation_prinevik, R.id.navigation_tutorial).setOpenableLayout(drawerLayout).build();
    
    // The cast requires the layout to contain a NavHostFragment under this id; every navigation
    // call below goes through this controller.
    NavController navController =
        ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
    
    // With list and tutorial given as top-level destinations, those two show the drawer icon in
    // the toolbar, while durus and player show an Up arrow.
    NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
    NavigationUI.setupWithNavController(bottomNavigationView, navController);
    
    /**
     * Le changement de vue courant du BottomNavigationView doit entraîner le changement
     * du vue correspondant dans le NavigationDrawer
     *
     * On stocke la valeur du fragment courant dans {@link #selectedFragment} qui peut être
     * considéré comme la valeur courante dans Navigation Drawer
     */
    navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
      @Override
      public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
          @Nullable Bundle arguments) {
        // Maps each destination to its part constant. Any other destination id leaves
        // selectedFragment as it was.
        switch(destination.getId()) {
          
          case R.id.navigation_prinevik:
            selectedFragment = PRINEVIK_FRAGMENT;
            break;
          
          case R.id.navigation_tutorial:
            selectedFragment = TUTORIAL_FRAGMENT;
            break;
          
          case R.id.navigation_durus:
            selectedFragment = DURUS_FRAGMENT;
            break;
          
          case R.id.navigation_player:
            selectedFragment = PLAYER_FRAGMENT;
            break;
        }
        
        // Destination changes during onCreate happen before onStart opens the preferences and are
        // not saved. Later changes make the requested part follow the shown part and store both
        // values.
        if (prefsCurrentPosition != null && prefsNavFragment != null) {
          currentFragment = selectedFragment;
          savePreferencesPositions();
        }
      }
    });
    
    bottomNavigationView.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
      @Override
      public void onNavigationItemReselected(@NonNull MenuItem item) {
        // A reselection only marks the bar when the requested part differs from the one on screen.
        if (currentFragment != selectedFragment) {
          bottomNavigationView.setSelected(true);
        }
      }
    });
    
    /**
     * Le PrinevikBioKhadim Activity démarre correctement
     * lorsqu'on clique sur la fab
     */
    fabBio = findViewById(R.id.fab);
    // Opens the biography screen, passing the current language code.
    fabBio.setOnClickListener(view -> gotoBioKhadimActivity());
    
    /**
     * Fonctionnalités relatives au consentement avec Admob's UMP SDK
     */
    ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
    
    consentInformation = UserMessagingPlatform.getConsentInformation(this);
    // The consent info update runs asynchronously. On success the form appears if consent is still
    // needed, and ads start once ads may be requested; on failure only a warning is logged.
    consentInformation.requestConsentInfoUpdate(this, params, () -> {
          UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, formError -> {
            if (formError != null) {
              Log.w(TAG, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
            }
            // Consent given through the form lets ads start in this session.
            if (consentInformation.canRequestAds()) {
              initializeMobileAdsSdk();
            }
          });
        },
        formError -> {
          // Handle the error.
          Log.w(TAG, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        });
    
    // Consent stored in an earlier session can already allow ads, so the SDK starts here without
    // waiting for the update; the AtomicBoolean stops the callback from starting it again.
    if (consentInformation.canRequestAds()) {
      initializeMobileAdsSdk();
    }
    
  }
  
  @Override
  protected void onStart() {
    super.onStart();
    
    Log.d(TAG, "On start...");
    
    // The lists are static, so they are parsed only on the first start in a process, and later
    // starts reuse them.
    if (listPrinevik == null) {
      listPrinevik = PrinevikUtils.getListPrinevikFromJsonFile(context);
      listPages = PrinevikUtils.getDurusPages(context);
    }
    
    // Each start begins with an empty download selection.
    listFilesToDownload = new ArrayList<>();
    
    // Clears the flag in case a dialog closed while the activity was stopped.
    isDownloadDialogShowing = false;
    
    prefsCurrentPosition = getSharedPreferences("org.prinevik.project.android.free.app", Context.MODE_PRIVATE);
    
    // With no saved value the position is 0, the first qasida.
    currentPosition = prefsCurrentPosition.getInt(KEY_CURRENT_POSITION, 0);
    
    /** Gérer le passage des deux vues de destinations */
    prefsNavFragment = getSharedPreferences("org.prinevik.project.android.free.app", Context.MODE_PRIVATE);
    
    // With no saved value the app reopens on the list part.
    currentFragment = prefsNavFragment.getInt(KEY_CURRENT_NAV, PRINEVIK_FRAGMENT);
    
    // The four parts are the first four items of the drawer, in the order of their indexes.
    navigationView.setCheckedItem(navigationView.getMenu().getItem(currentFragment));
    
    // A saved part other than the list reopens at the saved position when the activity starts.
    if (currentFragment != PRINEVIK_FRAGMENT) {
      Log.d(TAG, "Current fragment on start: " + currentFragment);
      onQasidaSelected(currentPosition);
    }
  }
  
  @Override
  protected void onPostResume() {
    super.onPostResume();
    
    /** Register le broadcast receiver */
    IntentFilter intentFilter = new IntentFilter(AppUpdaterService.ACTION_RESULT);
    // A resume without a stop finds the earlier instance still registered; it goes first.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    // A new receiver is registered on each resume, so update results are only handled while the
    // activity is in the foreground.
    updateReceiver = new AppUpdateReceiver();
    LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, intentFilter);
  }
  
  /**
   * Unregisters the receiver so that update broadcasts arriving while the activity is stopped are
   * ignored.
   */
  @Override
  protected void onStop() {
    /** Unregister BroadcastReceiver */
    LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    
    super.onStop();
  }
  
  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    
    final int id = item.getItemId();
    
    // Clamps a negative position to 0 before it is passed to onQasidaSelected.
    if (currentPosition < 0) {
      currentPosition = 0;
    }
    
    // The list item selects the bottom bar tab directly instead of calling onQasidaSelected,
    // because that method would send the list part to the tutorial. This test stands apart from
    // the else-if chain that follows, which the list item passes through without a match.
    if (id == R.id.item_drawer_prinevik_list) {
      currentFragment = PRINEVIK_FRAGMENT;
      bottomNavigationView.setSelectedItemId(R.id.navigation_prinevik);
    }
    
    if (id == R.id.item_drawer_prinevik_learning) {
      currentFragment = TUTORIAL_FRAGMENT;
      
      onQasidaSelected(currentPosition);
      item.setChecked(!item.isChecked());
    }
    else if (id == R.id.item_drawer_prinevik_durus) {
      currentFragment = DURUS_FRAGMENT;
      onQasidaSelected(currentPosition);
    }
    else if (id == R.id.item_drawer_prinevik_player) {
      currentFragment = PLAYER_FRAGMENT;
      onQasidaSelected(currentPosition);
    }
    else if (id == R.id.item_drawer_dl) {
      // The flag prevents a second download dialog from opening over one that is still shown.
      if (!isDownloadDialogShowing) {
        processDownloadFiles();
      }
    }
    else if (id == R.id.item_drawer_lang) {
      showLangOptionsDialog();
    }
    else if (id == R.id.item_drawer_store) {
      gotoStoreActivity();
    }
    else if (id == R.id.item_drawer_share) {
      startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_title)));
    }
    else if (id == R.id.item_drawer_about) {
      showAboutDialog();
    }
    else if (id == R.id.item_drawer_exit) {
      finish();
    }
    
    // Runs for every item, so actions that leave the part unchanged simply store the same value
    // again.
    prefsNavFragment.edit().putInt(KEY_CURRENT_NAV, currentFragment).apply();
    
    drawerLayout.closeDrawer(GravityCompat.START);
    
    // Returning true marks the item as handled, so the drawer shows it as selected.
    return true;
  }
  
  /**
   * Gérer les évènements relatifs aux éléments de la liste
   *
   * @param position position de l'élément selectionné
   */
  public static void onQasidaSelected(int position) {
    currentPosition = position;
    
    // Picks the bottom bar tab from the requested part. For example, with currentFragment at
    // PLAYER_FRAGMENT and position 5, the player tab is selected and the destination listener then
    // saves part 3 and position 5. Picking an entry from the list or tutorial part opens its
    // tutorial.
    switch(currentFragment) {
      case PRINEVIK_FRAGMENT:
        bottomNavigationView.setSelectedItemId(R.id.navigation_tutorial);
        break;
      
      case TUTORIAL_FRAGMENT:
        bottomNavigationView.setSelectedItemId(R.id.navigation_tutorial);
        break;
      
      case DURUS_FRAGMENT:
        // Durus is selected only when the navigation bar is not already showing durus.
        if (currentFragment != selectedFragment) {
          bottomNavigationView.setSelectedItemId(R.id.navigation_durus);
        }
        break;
      
      case PLAYER_FRAGMENT:
        bottomNavigationView.setSelectedItemId(R.id.navigation_player);
        break;
      
      default:
        bottomNavigationView.setSelectedItemId(R.id.navigation_tutorial);
        break;
    }
    
    // The position is saved even when no tab change happened, as in the durus case.
    prefsCurrentPosition.edit().putInt(KEY_CURRENT_POSITION, currentPosition).apply();
  }
  
  /**
   * Writes both keys to the shared preferences file. Callers must make sure both handles are
   * non-null, as the destination listener does.
   */
  private static void savePreferencesPositions() {
    prefsCurrentPosition.edit().putInt(KEY_CURRENT_POSITION, currentPosition).apply();
    prefsNavFragment.edit().putInt(KEY_CURRENT_NAV, currentFragment).apply();
    
    Log.d(TAG, "Current fragment saved: " + currentFragment);
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.prinevik_main_menu, menu);
    
    // Keeps the inflated menu for later use.
    this.menu = menu;
    
    /** Locate MenuItem with ShareActionProvider */
    MenuItem shareItem = menu.findItem(R.id.menu_item_share);
    
    /** Fetch and store ShareActionProvider */
    mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
    
    /** Build the share intent */
    shareIntent = new Intent(Intent.ACTION_SEND);
    // The chooser wrapping this intent is started from the activity.
    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    shareIntent.setType("text/plain");
    // The link is built from this app's own package name, so it points at this app's store page.
    String linkApp = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
    
    String title = this.getResources().getString(R.string.share_text) + linkApp;
    shareIntent.putExtra(Intent.EXTRA_TEXT, title);
    
    // Hands the intent to the toolbar share provider when one exists.
    setShareIntent(shareIntent);
    
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    final int id = item.getItemId();
    
    // The search item is consumed without any action.
    if (id == R.id.menu_item_search) {
      /** Menu non implémenté */
      return true;
    }
    else if (id == R.id.menu_item_about) {
      showAboutDialog();
      return true;
    }
    else if (id == R.id.menu_item_store) {
      gotoStoreActivity();
      return true;
    }
    else if (id == R.id.menu_item_share) {
      startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_title)));
      return true;
    }
    else if (id == R.id.menu_item_settings) {
      showLangOptionsDialog();
      return true;
    }
    else if (id == R.id.menu_item_dl) {
      if (!isDownloadDialogShowing) {
        processDownloadFiles();
      }
      return true;
    }
    
   // Items not handled here go to the default handling.
   return super.onOptionsItemSelected(item);
  }
  
  /**
   * Cette méthode permet la spécification des paramètres spécifiques à la localité
   *
   * @param code  la valeur courante
   */
  private void setLocales(String code) {
    // With no locale list an English locale is built by hand. Otherwise the first entry whose code
    // equals the requested code is used; with no match, currentLocale keeps its previous value.
    List<Locales> listLanguages = PrinevikUtils.getLocaleLanguages(context);
    
    if (listLanguages == null) {
      currentLocale = new Locales();
      currentLocale.setName("English");
      currentLocale.setCode("en");
      currentLocale.setCharset("UTF-8");
      currentLocale.setFolder("English");
      currentLocale.setLabelFeaturing("Featuring");
      currentLocale.setLabelTranslation("Translation not available...");
    }
    else {
      for (Locales locales : listLanguages) {
        if (locales.getCode().equals(code)) {
          currentLocale = locales;
          break;
        }
      }
    }
  }
  
  /**
   * Initialize the Mobile Ads SDK if an appropriate consent has been given.
   */
  private void initializeMobileAdsSdk() {
    
    // getAndSet returns the previous value, so only the first caller sees false and continues, and
    // every later call returns here.
    if (isMobileAdsInitializeCalled.getAndSet(true)) {
      return;
    }
    
    // Initialize the Google Mobile Ads SDK.
    MobileAds.initialize(this);
    
    loadAds();
  }
  
  /**
   * Load interstitial ads
   */
  private void loadAds() {
    String interstitialId = getString(R.string.ad_interstitial_unit_id);
    
    MobileAds.initialize(this, initialization -> {
    });
    
    // Ad requests from devices in this list receive test ads.
    List<String> testDeviceIds =
        Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB", "08A0F1FF1EE9C263510563A025145E9D",
            "EF01C76DFD46EA244F6FA33787A43BE7", "F7C6058E5C7B538E863E94DC944EFF5E",
            "D37D334A813FBB41EAFEEB8AD359F2D2", "08A0F1FF1EE9C263510563A025145E9D");
    RequestConfiguration requestConfiguration =
        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
    MobileAds.setRequestConfiguration(requestConfiguration);
    AdRequest adRequest = new AdRequest.Builder().build();
    
    // Set before the interstitial load completes and whatever its outcome.
    loadBannerAds = true;

    // Loading is asynchronous, so mInterstitialAd stays null until onAdLoaded runs. It is reset to
    // null on failure, and code that shows the ad can test for null.
    InterstitialAd.load(this, interstitialId, adRequest, new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        
        mInterstitialAd = interstitialAd;
      }

      @Override
      public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        
        Log.e(TAG, loadAdError.getMessage());
        
        /** Instancier l'objet à null */
        mInterstitialAd = null;
      }
    });
  }
  
  /**
   * An inner class so it can open the update dialog of this activity.
   */
  private class AppUpdateReceiver extends BroadcastReceiver {
  
    @Override
    public void onReceive(Context context, Intent intent) {
      // A missing result code counts as cancelled, so only a broadcast that reports RESULT_OK
      // shows the dialog.
      int resultCode = intent.getIntExtra("resultCode", Activity.RESULT_CANCELED);
      
      if (resultCode == Activity.RESULT_OK) {
        String content = intent.getStringExtra(AppUpdaterService.EXTRA_CONTENT);
        
        showUpdateAppDialog(content);
      }
    }
  }
  
  /**
   * Partager l'application OnCliclk sur MenuItem
   *
   * @param shareIntent Share Intent
   */
  private void setShareIntent(Intent shareIntent) {
    // The provider is null until the menu is created, or if the menu item has no share provider.
    if (mShareActionProvider != null) {
      mShareActionProvider.setShareIntent(shareIntent);
    }
  }
  
  /**
   * The language code travels under the key "lang".
   */
  private void gotoBioKhadimActivity() {
    Intent intent = new Intent(this, PrinevikBioKhadimActivity.class);
    
    Bundle bundle = new Bundle();
    bundle.putString("lang", codeLanguage);
    
    intent.putExtras(bundle);
    
    startActivity(intent);
  }
  
  private void gotoStoreActivity() {
    Intent intent = new Intent(this, PrinevikStoreActivity.class);
    
    Bundle bundle = new Bundle();
    bundle.putString("lang", codeLanguage);
    
    intent.putExtras(bundle);
    
    startActivity(intent);
  }
  
  /**
   * Opens a store page through the market scheme. When no app can handle it, the exception is only
   * logged.
   */
  private void gotoPrinevikPro() {
    try {
      Intent intentGPlay = new Intent(Intent.ACTION_VIEW);
      intentGPlay.setData(Uri.parse("market://details?id=com.prinevik.project.android.app.main"));
      startActivity(intentGPlay);
    }
    catch(ActivityNotFoundException e) {
      Log.e(TAG, e.getMessage());
    }
  }
  
  /**
   * The download starts only with a network connection and uses the storage choice read from the
   * dialog checkbox; without a network a connection error dialog is shown.
   */
  private void downloadFiles() {
    if (PrinevikUtils.isNetworkAvailable(getApplication())) {
      audioDlManager = new AudioFilesDownloadManager(context, saveToExtSD);
      audioDlManager.execute();
    }
    else {
      PrinevikUtils.showConnectionErrorDialog(PrinevikMainActivity.this);
    }
  }
  
  /**
   * While a download is running, a toast replaces the dialog.
   */
  private void processDownloadFiles() {
    
    if (PrinevikUtils.isDownloadProcessing()) {
      Toast.makeText(PrinevikMainActivity.this, getResources().getString(R.string.dl_processing), Toast.LENGTH_SHORT).show();
    }
    else {
      isDownloadDialogShowing = true;
      showDownloadDialog();
    }
  }
  
  /**
   * Lists every audio set not yet on the device and lets the user choose some to download.
   */
  private void showDownloadDialog() {
    AlertDialog.Builder dlBuilder = new AlertDialog.Builder(this);
    View dlDialogCustomView = getLayoutInflater().inflate(R.layout.dl_files_dialog_layout, null);
    TextView txtViewMsg = dlDialogCustomView.findViewById(R.id.dl_msg_label);
    // The message label of the layout is hidden in both outcomes of this dialog.
    txtViewMsg.setVisibility(View.GONE);
    
    RelativeLayout relativeTree = dlDialogCustomView.findViewById(R.id.to_external_sd);
    CheckBox chkBox = dlDialogCustomView.findViewById(R.id.to_external_cbx);
  
    // The external storage row is only made visible here, and only when external storage is
    // available.
    if (PrinevikUtils.isExternalStorageAvailable(context)) {
      relativeTree.setVisibility(View.VISIBLE);
    }
  
    RecyclerView downloadFilesListView = dlDialogCustomView.findViewById(R.id.list_files);
    downloadFilesListView.setLayoutManager(new LinearLayoutManager(this));
    dlBuilder.setView(dlDialogCustomView);
  
    dlBuilder.setIcon(R.drawable.ic_dialog_dl);
    dlBuilder.setTitle(R.string.dialog_dl_title);
    
    // Drops any selection left from an earlier dialog.
    if (!listFilesToDownload.isEmpty()) {
      listFilesToDownload.clear();
    }
    List<DownLoadFile> downLoadFilesList = new ArrayList<>();
    DownloadListFilesAdapter downloadFilesAdapter;
    // One entry is made for each singer of each qasida whose audio check fails. For example, 3
    // qasidas with 2 singers each, one of them already downloaded, give 5 entries.
    for (Qasida qasida : listPrinevik) {
      for (Singer singer : qasida.getQasidaSingerList()) {
        
          if (!PrinevikUtils.checkAudioFiles(context,
              qasida.getQasidaFolder(),
              singer.getFolder(),
              qasida.getQasidaSingerList().indexOf(singer))) {
            
            DownLoadFile downLoadFile = new DownLoadFile();
            downLoadFile.setQasidaName(qasida.getName());
            downLoadFile.setFolderName(qasida.getQasidaFolder());
            downLoadFile.setQasidaSinger(singer.getName());
            downLoadFile.setSingerFolder(singer.getFolder());
            downLoadFile.setDownloadUrl(singer.getUrl());
            // The file count of an entry is the size of the whole qasida.
            downLoadFile.setNbFiles(qasida.getQasidaSize());
            
            downLoadFilesList.add(downLoadFile);
          }
        }
    }
    
    if (downLoadFilesList.size() > 0) {
  
      downloadFilesAdapter = new DownloadListFilesAdapter(PrinevikMainActivity.this, downLoadFilesList,
          new DownloadListFilesAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(@NonNull DownLoadFile item, @NonNull View view) {
              // The row view's tag is expected to hold its FileViewHolder. The checkbox is redrawn
              // from the model's toggled state.
              FileViewHolder viewHolder = (FileViewHolder) view.getTag();
              item.toggleChecked();
              
              viewHolder.cbSelected.setChecked(item.isSelected());
            }
          });
      
      downloadFilesListView.setAdapter(downloadFilesAdapter);
  
      // Only entries checked when the user confirms are copied to the shared list, and the
      // checkbox state is read at that moment.
      dlBuilder.setPositiveButton(R.string.dl_yes, (dialog, which) -> {
        for (DownLoadFile file : downLoadFilesList) {
          if (file.isSelected()) {
            listFilesToDownload.add(file);
          }
        }
        
        saveToExtSD = chkBox.isChecked();
        downloadFiles();
        dialog.dismiss();
        
      }).setNegativeButton(R.string.dl_no, (dialog, which) -> {
        // Cancelling leaves the shared selection empty.
        if (listFilesToDownload != null && !listFilesToDownload.isEmpty()) {
          listFilesToDownload.clear();
        }
        dialog.dismiss();
      });
    }
    else {
      
      // With nothing to download, the layout's content is replaced by a red message and a single
      // OK button.
      RelativeLayout relativeLayout = dlDialogCustomView.findViewById(R.id.dl_layout);
      relativeLayout.removeAllViews();
      
      TextView textView = new TextView(this);
      textView.setTextColor(Color.RED);
      textView.setText(R.string.no_download);
      textView.setTextSize(16f);
      textView.setPadding(10, 20, 10, 20);
      textView.setLayoutParams(new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      relativeLayout.addView(textView);
      
      dlBuilder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
    }
    
    AlertDialog dlDialog = dlBuilder.create();
    // The listener runs however the dialog closes, whether by a button, back or an outside touch,
    // so the flag is always released.
    dlDialog.setOnDismissListener(dialog -> isDownloadDialogShowing = false);
    dlDialog.show();
  }
  
  /**
   * Créer le custom dialog
   */
  private void showLangOptionsDialog() {
    
    // Applies the dialog style to the activity's theme before the dialog is built.
    setTheme(R.style.dialogStyle);
    
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View customView = getLayoutInflater().inflate(R.layout.lang_options_layout, null);
    // codeLanguage is only ever set to a key of langOptionsMap, so the lookup finds a radio button
    // id.
    RadioButton radioButton = customView.findViewById(PrinevikUtils.langOptionsMap.get(codeLanguage));
    radioButton.setChecked(true);
    
    builder.setView(customView);
    
    AlertDialog alertDialog;
    
    builder.setPositiveButton("OK", (dialog, which) -> {
      RadioGroup rgrpLanguageOptions = customView.findViewById(R.id.rgrp_lang_options);
      int idSelectedLanguage = rgrpLanguageOptions.getCheckedRadioButtonId();
      
      // Reverse lookup from the checked radio button id to its language code. The Integer value is
      // unboxed, so == compares values.
      for(Map.Entry<String, Integer> langMap : PrinevikUtils.langOptionsMap.entrySet()) {
        
        if (langMap.getValue() ==  idSelectedLanguage) {
          codeLanguage = langMap.getKey();
          // Updates codeLanguage and currentLocale; screens opened afterwards, such as the
          // biography and store activities, receive the new code.
          setLocales(codeLanguage);
          break;
        }
      }
      dialog.dismiss();
     });
    
    alertDialog = builder.create();
    alertDialog.setTitle(R.string.select_lang_msg);
    alertDialog.show();
  }
  
  /**
   * Créer le custom dialog about
   */
  private void showAboutDialog() {
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(PrinevikMainActivity.this);
    
    View view = LayoutInflater.from(this).inflate(R.layout.about_dialog_layout2, null, false);
    
    builder.setView(view);
    
    AlertDialog alertDialog = builder.create();
    // Tapping anywhere on the dialog content closes it.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        alertDialog.dismiss();
      }
    });
    alertDialog.show();
  }
  
  private void showUpdateAppDialog(String strContent) {
    // The update text is shown as HTML in a WebView built in code.
    WebView wvContent = new WebView(this);
    wvContent.setVerticalScrollBarEnabled(true);
    
    String htmlContent = "<html><body>" + strContent + "</html></body>";
  
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(wvContent);
    
    // The text is decoded with the charset of the current locale.
    wvContent.loadData(htmlContent, "text/html", PrinevikMainActivity.currentLocale.getCharset());
   
    builder.setIcon(R.drawable.ic_qasida_launcher)
        .setTitle(R.string.app_update_title)
        .setPositiveButton(R.string.update_yes, (dialog, which) -> {
          /** Voir la page de l'application dnas le market */
          String packageName = getPackageName();
          // The positive button opens this app's own store page.
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse("market://details?id=" + packageName));
          startActivity(intent);
          dialog.dismiss();
          
        })
        .setNegativeButton(R.string.update_no, (dialog, which) -> {
          dialog.dismiss();
        });
    
    AlertDialog alertDialog = builder.create();
    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    alertDialog.show();
  }
}
