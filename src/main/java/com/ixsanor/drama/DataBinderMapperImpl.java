/*
 * Resolves Android layout resource ids and view tags to the data-binding classes of this app's
 * layouts. A static table turns each R.layout id into a small local number from 1 to 34.
 * getDataBinder switches on that number, checks that the root view's tag names the same layout,
 * and only then builds the matching binding over the view. getLayoutId works the other way, from a
 * tag string to the R.layout id, and convertBrIdToString turns a bindable-property number into its
 * name. collectDependencies returns the mappers of three libraries. The three tables and the
 * switch must name the same layouts with the same tag strings.
 */
package com.ixsanor.drama;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityContentShowBindingImpl;
import com.ixsanor.drama.databinding.ActivityCuttingBindingImpl;
import com.ixsanor.drama.databinding.ActivityHanjuDetailBindingImpl;
import com.ixsanor.drama.databinding.ActivityImageShowBindingImpl;
import com.ixsanor.drama.databinding.ActivityLauncherBindingImpl;
import com.ixsanor.drama.databinding.ActivityLocalScreenBindingImpl;
import com.ixsanor.drama.databinding.ActivityMainBindingImpl;
import com.ixsanor.drama.databinding.ActivityMoreBindingImpl;
import com.ixsanor.drama.databinding.ActivityPhotoAlbumBindingImpl;
import com.ixsanor.drama.databinding.ActivityPhotoPlayBindingImpl;
import com.ixsanor.drama.databinding.ActivityPlayBindingImpl;
import com.ixsanor.drama.databinding.ActivityReceiveBindingImpl;
import com.ixsanor.drama.databinding.ActivitySearchBindingImpl;
import com.ixsanor.drama.databinding.ActivitySendBindingImpl;
import com.ixsanor.drama.databinding.ActivitySplicingBindingImpl;
import com.ixsanor.drama.databinding.ActivityTransferSelectBindingImpl;
import com.ixsanor.drama.databinding.ActivityUrlPlayBindingImpl;
import com.ixsanor.drama.databinding.ActivityVariableSpeedBindingImpl;
import com.ixsanor.drama.databinding.ActivityVideoDetailShowBindingImpl;
import com.ixsanor.drama.databinding.FraMainFourBindingImpl;
import com.ixsanor.drama.databinding.FraMainMyBindingImpl;
import com.ixsanor.drama.databinding.FraMainOneBindingImpl;
import com.ixsanor.drama.databinding.FraMainThreeBindingImpl;
import com.ixsanor.drama.databinding.FraMainTwoBindingImpl;
import com.ixsanor.drama.databinding.FraWallpaperBindingImpl;
import com.ixsanor.drama.databinding.FragmentFiveMainBindingImpl;
import com.ixsanor.drama.databinding.FragmentHanJuBindingImpl;
import com.ixsanor.drama.databinding.ItemDevicesBindingImpl;
import com.ixsanor.drama.databinding.ItemHanjuBindingImpl;
import com.ixsanor.drama.databinding.ItemHanjuHtmlBindingImpl;
import com.ixsanor.drama.databinding.ItemHanjuImgBindingImpl;
import com.ixsanor.drama.databinding.ItemHanjuTextBindingImpl;
import com.ixsanor.drama.databinding.ItemMedialBindingImpl;
import com.ixsanor.drama.databinding.PopupWindowDevicesSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every table is static and filled once when its class is initialized, so
 * all instances share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbering starts at 1 rather than 0 because SparseIntArray.get returns 0 for a key it
   * does not hold, and getDataBinder treats that 0 as a layout it does not know. A constant of 0
   * would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYCONTENTSHOW = 1;

  private static final int LAYOUT_ACTIVITYCUTTING = 2;

  private static final int LAYOUT_ACTIVITYHANJUDETAIL = 3;

  private static final int LAYOUT_ACTIVITYIMAGESHOW = 4;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 5;

  private static final int LAYOUT_ACTIVITYLOCALSCREEN = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMORE = 8;

  private static final int LAYOUT_ACTIVITYPHOTOALBUM = 9;

  private static final int LAYOUT_ACTIVITYPHOTOPLAY = 10;

  private static final int LAYOUT_ACTIVITYPLAY = 11;

  private static final int LAYOUT_ACTIVITYRECEIVE = 12;

  private static final int LAYOUT_ACTIVITYSEARCH = 13;

  private static final int LAYOUT_ACTIVITYSEND = 14;

  private static final int LAYOUT_ACTIVITYSPLICING = 15;

  private static final int LAYOUT_ACTIVITYTRANSFERSELECT = 16;

  private static final int LAYOUT_ACTIVITYURLPLAY = 17;

  private static final int LAYOUT_ACTIVITYVARIABLESPEED = 18;

  private static final int LAYOUT_ACTIVITYVIDEODETAILSHOW = 19;

  private static final int LAYOUT_FRAMAINFOUR = 20;

  private static final int LAYOUT_FRAMAINMY = 21;

  private static final int LAYOUT_FRAMAINONE = 22;

  private static final int LAYOUT_FRAMAINTHREE = 23;

  private static final int LAYOUT_FRAMAINTWO = 24;

  private static final int LAYOUT_FRAWALLPAPER = 25;

  private static final int LAYOUT_FRAGMENTFIVEMAIN = 26;

  private static final int LAYOUT_FRAGMENTHANJU = 27;

  private static final int LAYOUT_ITEMDEVICES = 28;

  private static final int LAYOUT_ITEMHANJU = 29;

  private static final int LAYOUT_ITEMHANJUHTML = 30;

  private static final int LAYOUT_ITEMHANJUIMG = 31;

  private static final int LAYOUT_ITEMHANJUTEXT = 32;

  private static final int LAYOUT_ITEMMEDIAL = 33;

  /**
   * This is the highest local number. There are 34 layouts in all, matching the initial capacity
   * of INTERNAL_LAYOUT_ID_LOOKUP and of InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_POPUPWINDOWDEVICESSEARCH = 34;

  /**
   * Keyed by the resource id from R.layout and valued by the local constants above. It is sized 34
   * so the puts in the static block below fill it without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each entry pairs one layout resource with its local constant. A layout left out here is
    // never bound by getDataBinder, even if its case and tag string exist, because the lookup
    // yields 0 and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_show, LAYOUT_ACTIVITYCONTENTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cutting, LAYOUT_ACTIVITYCUTTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hanju_detail, LAYOUT_ACTIVITYHANJUDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_show, LAYOUT_ACTIVITYIMAGESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_screen, LAYOUT_ACTIVITYLOCALSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_album, LAYOUT_ACTIVITYPHOTOALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_play, LAYOUT_ACTIVITYPHOTOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play, LAYOUT_ACTIVITYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receive, LAYOUT_ACTIVITYRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send, LAYOUT_ACTIVITYSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splicing, LAYOUT_ACTIVITYSPLICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_select, LAYOUT_ACTIVITYTRANSFERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_url_play, LAYOUT_ACTIVITYURLPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_variable_speed, LAYOUT_ACTIVITYVARIABLESPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail_show, LAYOUT_ACTIVITYVIDEODETAILSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_four, LAYOUT_FRAMAINFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_three, LAYOUT_FRAMAINTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_wallpaper, LAYOUT_FRAWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_five_main, LAYOUT_FRAGMENTFIVEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_han_ju, LAYOUT_FRAGMENTHANJU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_devices, LAYOUT_ITEMDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hanju, LAYOUT_ITEMHANJU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hanju_html, LAYOUT_ITEMHANJUHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hanju_img, LAYOUT_ITEMHANJUIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hanju_text, LAYOUT_ITEMHANJUTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_medial, LAYOUT_ITEMMEDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_devices_search, LAYOUT_POPUPWINDOWDEVICESSEARCH);
  }

  /**
   * Returns a fresh list on every call. The list holds new instances of the mappers from the
   * androidx base adapters and from the com.library.middle and com.viterbi.common packages, in
   * that order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.library.middle.DataBinderMapperImpl());
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 5 give a name; for example, 2 gives "device". Any other id gives null, since
    // SparseArray.get returns null for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single-root layout. For example, for R.layout.item_devices the lookup
   * gives 28, the view's tag must be exactly "layout/item_devices_0", and the result is a new
   * ItemDevicesBindingImpl over that component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table yields 0, which skips everything and falls through to return null.
    // The tag is not read in that case, so an untagged view for a layout this mapper does not know
    // does not throw.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared with equals against a String literal, so a tag that is not a String
      // never matches and ends in the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is treated as an error here, whereas an
      // unknown layout id returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: match the exact tag and construct the binding, or throw
      // with the layout name and the tag actually received. No case breaks out, so control never
      // leaves this switch normally for any number from 1 to 34.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTENTSHOW: {
          if("layout/activity_content_show_0".equals(tag)) {
            return new ActivityContentShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUTTING: {
          if("layout/activity_cutting_0".equals(tag)) {
            return new ActivityCuttingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cutting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANJUDETAIL: {
          if("layout/activity_hanju_detail_0".equals(tag)) {
            return new ActivityHanjuDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hanju_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGESHOW: {
          if("layout/activity_image_show_0".equals(tag)) {
            return new ActivityImageShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALSCREEN: {
          if("layout/activity_local_screen_0".equals(tag)) {
            return new ActivityLocalScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE: {
          if("layout/activity_more_0".equals(tag)) {
            return new ActivityMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOALBUM: {
          if("layout/activity_photo_album_0".equals(tag)) {
            return new ActivityPhotoAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOPLAY: {
          if("layout/activity_photo_play_0".equals(tag)) {
            return new ActivityPhotoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAY: {
          if("layout/activity_play_0".equals(tag)) {
            return new ActivityPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVE: {
          if("layout/activity_receive_0".equals(tag)) {
            return new ActivityReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEND: {
          if("layout/activity_send_0".equals(tag)) {
            return new ActivitySendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLICING: {
          if("layout/activity_splicing_0".equals(tag)) {
            return new ActivitySplicingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splicing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFERSELECT: {
          if("layout/activity_transfer_select_0".equals(tag)) {
            return new ActivityTransferSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURLPLAY: {
          if("layout/activity_url_play_0".equals(tag)) {
            return new ActivityUrlPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_url_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVARIABLESPEED: {
          if("layout/activity_variable_speed_0".equals(tag)) {
            return new ActivityVariableSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_variable_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAILSHOW: {
          if("layout/activity_video_detail_show_0".equals(tag)) {
            return new ActivityVideoDetailShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail_show is invalid. Received: " + tag);
        }
        // Resource names and binding class names differ only in spelling style, as with
        // fra_main_four and FraMainFourBindingImpl. The tag literal always follows the resource
        // name, not the class name.
        case  LAYOUT_FRAMAINFOUR: {
          if("layout/fra_main_four_0".equals(tag)) {
            return new FraMainFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_four is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTHREE: {
          if("layout/fra_main_three_0".equals(tag)) {
            return new FraMainThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAWALLPAPER: {
          if("layout/fra_wallpaper_0".equals(tag)) {
            return new FraWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIVEMAIN: {
          if("layout/fragment_five_main_0".equals(tag)) {
            return new FragmentFiveMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_five_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHANJU: {
          // The tag literal uses the resource spelling fragment_han_ju. Renaming that layout means
          // changing this literal, the put in the static block and the InnerLayoutIdLookup key
          // together.
          if("layout/fragment_han_ju_0".equals(tag)) {
            return new FragmentHanJuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_han_ju is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICES: {
          if("layout/item_devices_0".equals(tag)) {
            return new ItemDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHANJU: {
          if("layout/item_hanju_0".equals(tag)) {
            return new ItemHanjuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hanju is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHANJUHTML: {
          if("layout/item_hanju_html_0".equals(tag)) {
            return new ItemHanjuHtmlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hanju_html is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHANJUIMG: {
          if("layout/item_hanju_img_0".equals(tag)) {
            return new ItemHanjuImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hanju_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHANJUTEXT: {
          if("layout/item_hanju_text_0".equals(tag)) {
            return new ItemHanjuTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hanju_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIAL: {
          if("layout/item_medial_0".equals(tag)) {
            return new ItemMedialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_medial is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWDEVICESSEARCH: {
          if("layout/popup_window_devices_search_0".equals(tag)) {
            return new PopupWindowDevicesSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_devices_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known id
    // either returns a binding or throws inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 before the HashMap lookup, the same result a caller gets for an
    // unrecognised tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the map, and the ternary turns that into 0 instead of letting
    // auto-unboxing throw a NullPointerException. For example, "layout/activity_main_0" returns
    // R.layout.activity_main, while "layout/activity_main_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a binding that spans several root views. A null or empty array returns null before
   * any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For every layout of this mapper, the method ends at return null
      // once the first view has a tag, while a known layout whose first view has no tag still
      // throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Putting the property-name table in a static nested class means it is built on the first use of
   * convertBrIdToString, by normal Java class initialization, not when DataBinderMapperImpl itself
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 matches the ids 0 to 5 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // The keys go in out of numeric order, which does not matter because SparseArray keeps its
      // keys sorted. "OnClickListener" under 1 and "onClickListener" under 5 are distinct names,
      // because the strings differ in case.
      sKeys.put(1, "OnClickListener");
      sKeys.put(0, "_all");
      sKeys.put(2, "device");
      sKeys.put(3, "fileEntity");
      sKeys.put(4, "isSelected");
      sKeys.put(5, "onClickListener");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: it maps each tag string to its R.layout id, so a
   * tag found on an inflated view resolves to its layout. Like InnerBrLookup, it is built on first
   * use, here the first call of getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity of 34 up to a table of 64. Its default 0.75 load factor
     * gives a threshold of 48, so all 34 entries go in without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Every key ends in "_0" and must match, character for character, the literal in the
      // matching case of getDataBinder. Otherwise a tag accepted by one lookup is rejected by the
      // other.
      sKeys.put("layout/activity_content_show_0", R.layout.activity_content_show);
      sKeys.put("layout/activity_cutting_0", R.layout.activity_cutting);
      sKeys.put("layout/activity_hanju_detail_0", R.layout.activity_hanju_detail);
      sKeys.put("layout/activity_image_show_0", R.layout.activity_image_show);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_local_screen_0", R.layout.activity_local_screen);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_more_0", R.layout.activity_more);
      sKeys.put("layout/activity_photo_album_0", R.layout.activity_photo_album);
      sKeys.put("layout/activity_photo_play_0", R.layout.activity_photo_play);
      sKeys.put("layout/activity_play_0", R.layout.activity_play);
      sKeys.put("layout/activity_receive_0", R.layout.activity_receive);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_send_0", R.layout.activity_send);
      sKeys.put("layout/activity_splicing_0", R.layout.activity_splicing);
      sKeys.put("layout/activity_transfer_select_0", R.layout.activity_transfer_select);
      sKeys.put("layout/activity_url_play_0", R.layout.activity_url_play);
      sKeys.put("layout/activity_variable_speed_0", R.layout.activity_variable_speed);
      sKeys.put("layout/activity_video_detail_show_0", R.layout.activity_video_detail_show);
      sKeys.put("layout/fra_main_four_0", R.layout.fra_main_four);
      sKeys.put("layout/fra_main_my_0", R.layout.fra_main_my);
      sKeys.put("layout/fra_main_one_0", R.layout.fra_main_one);
      sKeys.put("layout/fra_main_three_0", R.layout.fra_main_three);
      sKeys.put("layout/fra_main_two_0", R.layout.fra_main_two);
      sKeys.put("layout/fra_wallpaper_0", R.layout.fra_wallpaper);
      sKeys.put("layout/fragment_five_main_0", R.layout.fragment_five_main);
      sKeys.put("layout/fragment_han_ju_0", R.layout.fragment_han_ju);
      sKeys.put("layout/item_devices_0", R.layout.item_devices);
      sKeys.put("layout/item_hanju_0", R.layout.item_hanju);
      sKeys.put("layout/item_hanju_html_0", R.layout.item_hanju_html);
      sKeys.put("layout/item_hanju_img_0", R.layout.item_hanju_img);
      sKeys.put("layout/item_hanju_text_0", R.layout.item_hanju_text);
      sKeys.put("layout/item_medial_0", R.layout.item_medial);
      sKeys.put("layout/popup_window_devices_search_0", R.layout.popup_window_devices_search);
    }
  }
}
