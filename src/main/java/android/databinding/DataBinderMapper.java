/*
 * Converts between the app's layout resource ids, the string tags on inflated layout roots, and
 * the binding classes that wrap those layouts, and turns numeric binding-variable ids into their
 * names. A lookup usually takes two steps. First, getLayoutId turns a tag such as
 * "layout/view_title_0" into an R.layout id. Then getDataBinder turns that id and the inflated
 * root view into a binding by calling the matching class's static bind. convertBrIdToString works
 * on its own and reads a fixed name table kept in a nested holder class. The methods share no
 * mutable state, so calls may come in any order, from one instance or many.
 */
package android.databinding;

import android.view.View;

/**
 * Instances carry no fields of their own, so the public no-argument constructor is enough and any
 * instance answers exactly like another.
 */
class DataBinderMapper  {
  /**
   * Declared final static with a literal value of 17, so it is a compile-time constant that
   * readers in the package get inlined.
   */
  final static int TARGET_MIN_SDK = 17;
  public DataBinderMapper() {
  }
  /**
   * Binds an already inflated single root view to the binding class registered for layoutId. The
   * switch holds 45 cases, one per layout id. Each case passes view and bindingComponent unchanged
   * to that binding class's static bind, so all view lookup and setup happen inside bind, not
   * here. An id with no case, including the 0 that getLayoutId returns for unknown tags, gives
   * null, so callers must check the result before use.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Case labels are R.layout constants, which must be compile-time constants for this switch to
    // compile. Two layouts sharing an id would be a duplicate case label and a build error, so the
    // ids are known to be distinct here.
    switch(layoutId) {
                // Adding a layout means adding a case here that calls its binding class's bind. It
                // also needs a matching tag case in getLayoutId, so that a tag lookup can produce
                // the id this switch expects; without it the tag resolves to 0.
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_audio:
                    // The result is typed as the common ViewDataBinding base, so a caller that
                    // needs the concrete binding class casts it to the class it expects for that
                    // layout.
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityAudioBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_author_home:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityAuthorHomeBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_book_store_search:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityBookStoreSearchBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_guess_like:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityGuessLikeBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_guide2:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityGuide2Binding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_recommend:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityRecommendBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_special:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivitySpecialBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_test:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityTestBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_voice_book:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityVoiceBookBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_voice_book_mall:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityVoiceBookMallBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.fragment_book_mall_list:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.FragmentBookMallListBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.fragment_book_mall_recommend:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.FragmentBookMallRecommendBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.fragment_home:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.FragmentHomeBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.fragment_search_result:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.FragmentSearchResultBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.head_comment:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.HeadCommentBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_author_home:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemAuthorHomeBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_book_mail_list:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemBookMailListBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_book_mall_recommend:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemBookMallRecommendBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_chapterlist:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemChapterlistBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_clocking:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemClockingBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_guess_like:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemGuessLikeBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_home:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemHomeBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_home_banner:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemHomeBannerBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_jrbd:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemJrbdBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_selvenix_head:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSelvenixHeadBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_selvenix_new_content:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSelvenixNewContentBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_recommend:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemRecommendBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_blur:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSearchBlurBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_content:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSearchContentBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_hot:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSearchHotBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_specail_detail:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSpecailDetailBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_banner2:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewBanner2Binding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_base_fresh_recyly:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewBaseFreshRecylyBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_book_mall_recommend_head:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewBookMallRecommendHeadBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_cnxh_detail_head:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewCnxhDetailHeadBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_error:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewErrorBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_footer_look_more:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewFooterLookMoreBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_footer_more_topic:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewFooterMoreTopicBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_hot_search:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewHotSearchBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_selvenix_head:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewSelvenixHeadBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_loading:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewLoadingBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_recommend_cnxh_head:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewRecommendCnxhHeadBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_recommend_jrbd_head:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewRecommendJrbdHeadBinding.bind(view, bindingComponent);
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_search_history:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewSearchHistoryBinding.bind(view, bindingComponent);
                // Last case: the id R.layout.view_title is also what getLayoutId returns for the
                // tag "layout/view_title_0", so the two switches line up for this layout.
                case selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_title:
                    return selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewTitleBinding.bind(view, bindingComponent);
        }
    // Reached only when no case matched: an unknown layout id gives null rather than an exception.
    return null;
  }
  /**
   * This overload takes several root views, returns null for every argument and never looks at
   * layoutId, so a caller holding a View[] gets no binding from this class.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Resolves a root view's tag string to its layout id. Tags here take the form "layout/<layout
   * name>_0" and are matched in two stages: a switch on tag.hashCode() narrows to at most one
   * candidate, then String.equals confirms the full text. A null or unrecognized tag gives 0.
   * Android resource ids are nonzero, so 0 serves as the not-found value that callers test for
   * before calling getDataBinder.
   */
  int getLayoutId(String tag) {
        // A null tag is answered before hashing because calling hashCode on null would throw a
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // String.hashCode depends only on the characters, so a given tag hashes to the same int on
        // every run and device, which is what lets the case labels below be fixed numbers.
        final int code = tag.hashCode();
        // Switching on the int hash jumps straight to one case instead of comparing the tag with
        // all 45 strings in turn; the equals check inside each case keeps the answer exact.
        switch(code) {
            // Each case pairs one hash label with one expected tag string, and the two must be
            // kept in step. If a label is not that string's hash, the tag can never reach its case
            // and resolves to 0.
            case 2118618677: {
                // The equals guard is needed because different strings can share a hash. An
                // unrelated tag that lands on this label fails here, breaks out and gets 0 rather
                // than a wrong layout id.
                if(tag.equals("layout/item_chapterlist_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_chapterlist;
                }
                // Breaking out on a failed match sends control straight to the shared return 0
                // instead of falling into the next case's comparison.
                break;
            }
            case -784027691: {
                if(tag.equals("layout/item_selvenix_head_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_selvenix_head;
                }
                break;
            }
            case 904240887: {
                if(tag.equals("layout/item_guess_like_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_guess_like;
                }
                break;
            }
            case 41245435: {
                if(tag.equals("layout/activity_guess_like_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_guess_like;
                }
                break;
            }
            case 1117980248: {
                if(tag.equals("layout/view_loading_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_loading;
                }
                break;
            }
            case -936677705: {
                if(tag.equals("layout/view_footer_look_more_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_footer_look_more;
                }
                break;
            }
            case -144578026: {
                if(tag.equals("layout/item_home_banner_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_home_banner;
                }
                break;
            }
            case -531564864: {
                if(tag.equals("layout/view_hot_search_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_hot_search;
                }
                break;
            }
            case -579497763: {
                if(tag.equals("layout/item_author_home_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_author_home;
                }
                break;
            }
            case 1455139995: {
                if(tag.equals("layout/fragment_search_result_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.fragment_search_result;
                }
                break;
            }
            case 1154908195: {
                if(tag.equals("layout/activity_voice_book_mall_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_voice_book_mall;
                }
                break;
            }
            case -1726850136: {
                if(tag.equals("layout/item_search_blur_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_blur;
                }
                break;
            }
            case -1031730338: {
                if(tag.equals("layout/view_book_mall_recommend_head_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_book_mall_recommend_head;
                }
                break;
            }
            case -1562552999: {
                if(tag.equals("layout/activity_author_home_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_author_home;
                }
                break;
            }
            case -322573313: {
                if(tag.equals("layout/activity_special_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_special;
                }
                break;
            }
            case -1500500344: {
                if(tag.equals("layout/item_book_mail_list_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_book_mail_list;
                }
                break;
            }
            case 390835406: {
                if(tag.equals("layout/view_recommend_jrbd_head_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_recommend_jrbd_head;
                }
                break;
            }
            case 1537965895: {
                if(tag.equals("layout/item_selvenix_new_content_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_selvenix_new_content;
                }
                break;
            }
            case 1500566179: {
                if(tag.equals("layout/view_search_history_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_search_history;
                }
                break;
            }
            case -1603997050: {
                if(tag.equals("layout/item_recommend_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_recommend;
                }
                break;
            }
            case -456324249: {
                if(tag.equals("layout/view_selvenix_head_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_selvenix_head;
                }
                break;
            }
            // For example, a tag equal to "layout/view_title_0" reaches R.layout.view_title only
            // through this case, whose label must equal that string's hash. The id it returns then
            // selects ViewTitleBinding.bind in getDataBinder.
            case -1968992460: {
                if(tag.equals("layout/view_title_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_title;
                }
                break;
            }
            case -891679439: {
                if(tag.equals("layout/view_base_fresh_recyly_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_base_fresh_recyly;
                }
                break;
            }
            case 308220812: {
                if(tag.equals("layout/item_clocking_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_clocking;
                }
                break;
            }
            case -851536734: {
                if(tag.equals("layout/activity_book_store_search_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_book_store_search;
                }
                break;
            }
            case -1976540894: {
                if(tag.equals("layout/view_banner2_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_banner2;
                }
                break;
            }
            case -1115993926: {
                if(tag.equals("layout/fragment_home_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.fragment_home;
                }
                break;
            }
            case 1446796342: {
                if(tag.equals("layout/head_comment_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.head_comment;
                }
                break;
            }
            case 642660718: {
                if(tag.equals("layout/item_search_hot_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_hot;
                }
                break;
            }
            case 1554753026: {
                if(tag.equals("layout/activity_recommend_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_recommend;
                }
                break;
            }
            case -967427566: {
                if(tag.equals("layout/activity_voice_book_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_voice_book;
                }
                break;
            }
            case 442965253: {
                if(tag.equals("layout/view_footer_more_topic_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_footer_more_topic;
                }
                break;
            }
            case 2094048922: {
                if(tag.equals("layout/item_search_content_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_content;
                }
                break;
            }
            case -1291566031: {
                if(tag.equals("layout/item_book_mall_recommend_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_book_mall_recommend;
                }
                break;
            }
            case -133208786: {
                if(tag.equals("layout/fragment_book_mall_recommend_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.fragment_book_mall_recommend;
                }
                break;
            }
            case 808624671: {
                if(tag.equals("layout/item_specail_detail_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_specail_detail;
                }
                break;
            }
            case -373580656: {
                if(tag.equals("layout/view_cnxh_detail_head_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_cnxh_detail_head;
                }
                break;
            }
            case -1857338723: {
                if(tag.equals("layout/view_recommend_cnxh_head_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_recommend_cnxh_head;
                }
                break;
            }
            case -2100960654: {
                if(tag.equals("layout/activity_guide2_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_guide2;
                }
                break;
            }
            case 628154894: {
                if(tag.equals("layout/activity_test_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_test;
                }
                break;
            }
            case -1240832740: {
                if(tag.equals("layout/activity_audio_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_audio;
                }
                break;
            }
            case -2140728604: {
                if(tag.equals("layout/view_error_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_error;
                }
                break;
            }
            case -1149833106: {
                if(tag.equals("layout/fragment_book_mall_list_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.fragment_book_mall_list;
                }
                break;
            }
            case -1618828265: {
                if(tag.equals("layout/item_home_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_home;
                }
                break;
            }
            // Last entry: a tag whose hash matches here but whose text differs still breaks out
            // and ends at the return below.
            case -1559128062: {
                if(tag.equals("layout/item_jrbd_0")) {
                    return selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_jrbd;
                }
                break;
            }
        }
        // Shared not-found exit, both for tags whose hash matches no label and for hash matches
        // whose text differed.
        return 0;
  }
  /**
   * Maps a binding-variable id to its name by array position, using the id directly as the index
   * into sKeys. With 35 names, 0 gives "_all", 1 gives "auhtorItem" and 34 gives "visit"; 35 or -1
   * gives null.
   */
  String convertBrIdToString(int localId) {
    // Both bounds are checked so that an out-of-range id, negative or too large, returns null
    // instead of throwing ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    // Null, not an exception, is the answer for an unknown id, so callers must handle it before
    // using the name.
    return null;
  }
  /**
   * The table lives in a nested static class, so the array is built when that class is first
   * initialized. That happens on the first read of sKeys through convertBrIdToString, not when
   * DataBinderMapper itself loads.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position is its id. Inserting, removing or reordering a name shifts every later
     * index, so ids assigned under the old order would resolve to the wrong names. The list is not
     * strictly alphabetical: the two "selvenix" names sit between "listAItem" and "recommendItem".
     * Positions must therefore be kept as written and never re-sorted.
     */
    static String[] sKeys = new String[]{
            "_all",
            "auhtorItem",
            "authorinfo",
            "authorinfoBean",
            "bookBean",
            "bookListItem",
            "bookRecommendXbljItem",
            "chapterItem",
            "chapterName",
            "chaptercount",
            "clockItem",
            "cnxhBean",
            "commentCount",
            "favoriteCount",
            "guessLikeItem",
            "isEnd",
            "isFavorite",
            "isFocus",
            "isInShelf",
            "isSupport",
            "jrbdBean",
            "jrbdBeanRv",
            "listAItem",
            "selvenixHeadAuthorItem",
            "selvenixNewBean",
            "recommendItem",
            "searchHotItem",
            "searchKeyItem",
            "searchResultItem",
            "selected",
            "specailDetailItem",
            "startTime",
            "thumbsupNum",
            "totalTime",
            "visit"};
  }
}
