/*
 * Binds the views of the audio-player screen to one BookMallBookBean.InfoBean and keeps them in
 * step with it. The static tables and the constructor map the layout's views into numbered slots
 * and fields. setBookBean stores the bean, listens for its changes and marks it dirty. Change
 * callbacks from the bean and from the two included loading and error layouts OR bits into
 * mDirtyFlags under the object's lock. executeBindings takes and clears those bits, rewrites only
 * the TextViews whose bits are set, then runs the included layouts' pending bindings.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.crm.rhutils.view.round_view.RoundedImageView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallBookBean;

public class ActivityAudioBinding extends ViewDataBinding {

	/**
	 * Describes 42 binding slots in total; slot 2, the FrameLayout, hosts the view_loading and
	 * view_error layouts, whose bindings land in slots 14 and 15.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps view ids to slots 16 to 41. These views are found only by id and carry no bound
	 * expressions, so executeBindings never writes to them.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(42);
		sIncludes.setIncludes(2, new String[] { "view_loading", "view_error" },
				new int[] { 14, 15 }, new int[] { R.layout.view_loading,
						R.layout.view_error });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_title_bar, 16);
		sViewsWithIds.put(R.id.iv_back, 17);
		sViewsWithIds.put(R.id.iv_share, 18);
		sViewsWithIds.put(R.id.rl_content, 19);
		sViewsWithIds.put(R.id.iv_cover, 20);
		sViewsWithIds.put(R.id.scl_intro, 21);
		sViewsWithIds.put(R.id.tv_author_tag, 22);
		sViewsWithIds.put(R.id.tv_type_tag, 23);
		sViewsWithIds.put(R.id.tv_play_num_tag, 24);
		sViewsWithIds.put(R.id.tv_voice_nums_tag, 25);
		sViewsWithIds.put(R.id.tv_book_intro_tag, 26);
		sViewsWithIds.put(R.id.cur_progress, 27);
		sViewsWithIds.put(R.id.sb_voice, 28);
		sViewsWithIds.put(R.id.tv_catalog, 29);
		sViewsWithIds.put(R.id.iv_pre, 30);
		sViewsWithIds.put(R.id.iv_play, 31);
		sViewsWithIds.put(R.id.iv_next, 32);
		sViewsWithIds.put(R.id.tv_clocking, 33);
		sViewsWithIds.put(R.id.line, 34);
		sViewsWithIds.put(R.id.rl_nav, 35);
		sViewsWithIds.put(R.id.lly_add_shelf, 36);
		sViewsWithIds.put(R.id.iv_add_shelf, 37);
		sViewsWithIds.put(R.id.lly_news, 38);
		sViewsWithIds.put(R.id.iv_news, 39);
		sViewsWithIds.put(R.id.lly_like, 40);
		sViewsWithIds.put(R.id.iv_like, 41);
	}

	// views
	public final LinearLayout curProgress;
	public final ImageView ivAddShelf;
	public final ImageView ivBack;
	public final RoundedImageView ivCover;
	public final ImageView ivLike;
	public final ImageView ivNews;
	public final ImageView ivNext;
	public final ImageView ivPlay;
	public final ImageView ivPre;
	public final ImageView ivShare;
	public final ViewErrorBinding layoutError;
	public final ViewLoadingBinding layoutLoading;
	public final View line;
	public final LinearLayout llyAddShelf;
	public final LinearLayout llyLike;
	public final LinearLayout llyNews;
	private final FrameLayout mboundView2;
	public final RelativeLayout rlContent;
	public final RelativeLayout rlNav;
	public final RelativeLayout rlRoot;
	public final RelativeLayout rlTitleBar;
	public final SeekBar sbVoice;
	public final ScrollView sclIntro;
	public final TextView tvAddShelf;
	public final TextView tvAuthor;
	public final TextView tvAuthorTag;
	public final TextView tvBookIntro;
	public final TextView tvBookIntroTag;
	public final TextView tvCatalog;
	public final TextView tvChapterTitle;
	public final TextView tvClocking;
	public final TextView tvEndTimes;
	public final TextView tvLike;
	public final TextView tvNews;
	public final TextView tvPlayNum;
	public final TextView tvPlayNumTag;
	public final TextView tvStartTimes;
	public final TextView tvTitle;
	public final TextView tvType;
	public final TextView tvTypeTag;
	public final TextView tvVoiceNums;
	public final TextView tvVoiceNumsTag;
	// variables
	private BookMallBookBean.InfoBean mBookBean;
	/**
	 * Bit set of what needs rebinding, guarded by synchronized(this): 0x1 author info, 0x2 error
	 * layout, 0x4 the bean reference, 0x8 loading layout, 0x10 to 0x800 single bean fields, 0x1000
	 * full refresh. Starting at -1 sets every bit until the constructor's invalidateAll replaces
	 * it.
	 */
	private long mDirtyFlags = -1L;

	public ActivityAudioBinding(DataBindingComponent bindingComponent,
			View root) {
		// The 4 is the count of local observable ids, 0 to 3, that onFieldChange dispatches on.
		super(bindingComponent, root, 4);
		// Fills the array by slot number, so each cast below depends on the slot numbers in
		// sIncludes and sViewsWithIds matching the layout.
		final Object[] bindings = mapBindings(bindingComponent, root, 42,
				sIncludes, sViewsWithIds);
		this.curProgress = (LinearLayout) bindings[27];
		this.ivAddShelf = (ImageView) bindings[37];
		this.ivBack = (ImageView) bindings[17];
		this.ivCover = (RoundedImageView) bindings[20];
		this.ivLike = (ImageView) bindings[41];
		this.ivNews = (ImageView) bindings[39];
		this.ivNext = (ImageView) bindings[32];
		this.ivPlay = (ImageView) bindings[31];
		this.ivPre = (ImageView) bindings[30];
		this.ivShare = (ImageView) bindings[18];
		this.layoutError = (ViewErrorBinding) bindings[15];
		this.layoutLoading = (ViewLoadingBinding) bindings[14];
		this.line = (View) bindings[34];
		this.llyAddShelf = (LinearLayout) bindings[36];
		this.llyLike = (LinearLayout) bindings[40];
		this.llyNews = (LinearLayout) bindings[38];
		this.mboundView2 = (FrameLayout) bindings[2];
		// Views that take bound values have their tags cleared once mapBindings has located them;
		// views reached only by id keep their tags.
		this.mboundView2.setTag(null);
		this.rlContent = (RelativeLayout) bindings[19];
		this.rlNav = (RelativeLayout) bindings[35];
		this.rlRoot = (RelativeLayout) bindings[0];
		this.rlRoot.setTag(null);
		this.rlTitleBar = (RelativeLayout) bindings[16];
		this.sbVoice = (SeekBar) bindings[28];
		this.sclIntro = (ScrollView) bindings[21];
		this.tvAddShelf = (TextView) bindings[11];
		this.tvAddShelf.setTag(null);
		this.tvAuthor = (TextView) bindings[4];
		this.tvAuthor.setTag(null);
		this.tvAuthorTag = (TextView) bindings[22];
		this.tvBookIntro = (TextView) bindings[8];
		this.tvBookIntro.setTag(null);
		this.tvBookIntroTag = (TextView) bindings[26];
		this.tvCatalog = (TextView) bindings[29];
		this.tvChapterTitle = (TextView) bindings[3];
		this.tvChapterTitle.setTag(null);
		this.tvClocking = (TextView) bindings[33];
		this.tvEndTimes = (TextView) bindings[10];
		this.tvEndTimes.setTag(null);
		this.tvLike = (TextView) bindings[13];
		this.tvLike.setTag(null);
		this.tvNews = (TextView) bindings[12];
		this.tvNews.setTag(null);
		this.tvPlayNum = (TextView) bindings[6];
		this.tvPlayNum.setTag(null);
		this.tvPlayNumTag = (TextView) bindings[24];
		this.tvStartTimes = (TextView) bindings[9];
		this.tvStartTimes.setTag(null);
		this.tvTitle = (TextView) bindings[1];
		this.tvTitle.setTag(null);
		this.tvType = (TextView) bindings[5];
		this.tvType.setTag(null);
		this.tvTypeTag = (TextView) bindings[23];
		this.tvVoiceNums = (TextView) bindings[7];
		this.tvVoiceNums.setTag(null);
		this.tvVoiceNumsTag = (TextView) bindings[25];
		// Stores this binding on the root view so it can later be found from that view.
		setRootTag(root);
		// Requests the first full bind. It must come after every field is assigned, because
		// invalidateAll calls into layoutLoading and layoutError.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Setting only 0x1000 is enough: every mask in executeBindings contains it, so each
			// bound view is rewritten on the next pass.
			mDirtyFlags = 0x1000L;
		}
		// The included layouts keep their own dirty state, so each one has to be invalidated on
		// its own.
		layoutLoading.invalidateAll();
		layoutError.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Only the flag read needs the lock. The included bindings are checked after it is
			// released.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (layoutLoading.hasPendingBindings()) {
			return true;
		}
		if (layoutError.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Ids 3 and 4 report success. Any other id returns false, which tells the caller this
		// layout has no such variable.
		boolean variableSet = true;
		switch (variableId) {
		case 3:
			// authorinfoBean is accepted but not bound
			break;
		case 4:
			// A value of the wrong type fails here with ClassCastException.
			setBookBean((BookMallBookBean.InfoBean) variable);
			break;
		default:
			variableSet = false;
		}
		return variableSet;
	}

	public void setAuthorinfoBean(
			BookMallBookBean.InfoBean.AuthorinfoBean AuthorinfoBean) {
	}

	public BookMallBookBean.InfoBean.AuthorinfoBean getAuthorinfoBean() {
		return null;
	}

	public void setBookBean(BookMallBookBean.InfoBean BookBean) {
		// Moves the change listener under local id 2 onto the new bean and drops the one on any
		// previous bean, so later field changes reach onChangeBookBean. Null is allowed: nothing
		// is then observed, and executeBindings writes default values.
		updateRegistration(2, BookBean);
		this.mBookBean = BookBean;
		synchronized (this) {
			// 0x4 is in every bean mask of executeBindings, so swapping the bean refreshes every
			// bound TextView.
			mDirtyFlags |= 0x4L;
		}
		// Tells observers of this binding that variable id 4 changed. requestRebind then schedules
		// executeBindings instead of running it at once.
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	public BookMallBookBean.InfoBean getBookBean() {
		return mBookBean;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		// Local ids follow the updateRegistration slots, with 2 being the bean. Returning true
		// marks the change as relevant so the base class requests a rebind; false ignores it.
		switch (localFieldId) {
		case 0:
			return onChangeAuthorinfoBean(
					(BookMallBookBean.InfoBean.AuthorinfoBean) object, fieldId);
		case 1:
			return onChangeLayoutError((ViewErrorBinding) object, fieldId);
		case 2:
			return onChangeBookBean((BookMallBookBean.InfoBean) object, fieldId);
		case 3:
			return onChangeLayoutLoading((ViewLoadingBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeAuthorinfoBean(
			BookMallBookBean.InfoBean.AuthorinfoBean AuthorinfoBean, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLayoutError(ViewErrorBinding LayoutError,
			int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeBookBean(BookMallBookBean.InfoBean BookBean,
			int fieldId) {
		// Field id 0 means the whole bean changed and sets the same bit as a new bean. Each other
		// listed id sets one bit; for example fieldId 8 sets 0x10, which passes only the 0x1014
		// mask, so only tvChapterTitle is rewritten. Unlisted ids return false and cause no
		// rebind.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		} else if (fieldId == 8) {
			// chapterName
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		} else if (fieldId == 9) {
			// chaptercount
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		} else if (fieldId == 31) {
			// startTime
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		} else if (fieldId == 33) {
			// totalTime
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		} else if (fieldId == 18) {
			// isInShelf
			synchronized (this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		} else if (fieldId == 13) {
			// favoriteCount
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		} else if (fieldId == 32) {
			// thumbsupNum
			synchronized (this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		} else if (fieldId == 19) {
			// isSupport
			synchronized (this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLayoutLoading(ViewLoadingBinding LayoutLoading,
			int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking the bits and zeroing them in one locked step means a change that arrives
			// during this pass sets fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String BookBeanChapterName = null;
		int BookBeanIsInShelfColor = 0;
		int supportColor = 0;
		java.lang.String BookBeanThumbsupNumJavaLangString = null;
		java.lang.String BookBeanStartTime = null;
		java.lang.String BookBeanChaptercount = null;
		int BookBeanFavoriteCount = 0;
		java.lang.String BookBeanFavoriteCountJavaLangString = null;
		java.lang.String BookBeanAuthorName = null;
		double BookBeanIsInShelf = 0;
		java.lang.String BookBeanBookDesc = null;
		java.lang.String BookBeanIsInShelfText = null;
		java.lang.String BookBeanReadCountJavaLangString = null;
		int BookBeanReadCount = 0;
		java.lang.String BookBeanTypeTitle = null;
		java.lang.String BookBeanTotalTime = null;
		// Reads the bean once into a local so the whole pass uses the same instance even if
		// setBookBean runs meanwhile.
		BookMallBookBean.InfoBean BookBean = mBookBean;
		int BookBeanIsSupport = 0;
		int BookBeanThumbsupNum = 0;
		java.lang.String BookBeanBookName = null;

		// 0x1ff4 is the union of all bean masks. A pass triggered only by 0x1, 0x2 or 0x8 skips
		// every bean read and every view write below.
		if ((dirtyFlags & 0x1ff4L) != 0) {

			// With a null bean these locals keep their defaults, so title, author, intro and type
			// get null text and the play count shows "0".
			if ((dirtyFlags & 0x1004L) != 0) {

				if (BookBean != null) {
					// read BookBean.bookName
					BookBeanBookName = BookBean.getBookName();
					// read BookBean.bookDesc
					BookBeanBookDesc = BookBean.getBookDesc();
					// read BookBean.readCount
					BookBeanReadCount = BookBean.getReadCount();
					// read BookBean.authorName
					BookBeanAuthorName = BookBean.getAuthorName();
					// read BookBean.typeTitle
					BookBeanTypeTitle = BookBean.getTypeTitle();
				}

				// read String.valueOf(BookBean.readCount)
				BookBeanReadCountJavaLangString = String
						.valueOf(BookBeanReadCount);
			}
			if ((dirtyFlags & 0x1014L) != 0) {

				if (BookBean != null) {
					// read BookBean.chapterName
					BookBeanChapterName = BookBean.getChapterName();
				}
			}
			if ((dirtyFlags & 0x1084L) != 0) {

				if (BookBean != null) {
					// read BookBean.totalTime
					BookBeanTotalTime = BookBean.getTotalTime();
				}
			}
			if ((dirtyFlags & 0x1044L) != 0) {

				if (BookBean != null) {
					// read BookBean.startTime
					BookBeanStartTime = BookBean.getStartTime();
				}
			}
			if ((dirtyFlags & 0x1024L) != 0) {

				if (BookBean != null) {
					// read BookBean.chaptercount
					BookBeanChaptercount = BookBean.getChaptercount();
				}
			}
			// isSupport above zero gives tvLike the bg_Gray text color; zero, a negative value or
			// a null bean gives black_mall_sort_default.
			if ((dirtyFlags & 0x1804L) != 0) {

				if (BookBean != null) {
					// read BookBean.isSupport
					BookBeanIsSupport = BookBean.getIsSupport();
				}

				// read BookBean.isSupport > 0
				boolean BookBeanIsSupportGreaterThanZero = BookBeanIsSupport > 0;
				if ((dirtyFlags & 0x1804L) != 0) {
					if (BookBeanIsSupportGreaterThanZero) {
						dirtyFlags |= 0x10000L;
					} else {
						dirtyFlags |= 0x8000L;
					}
				}

				supportColor = BookBeanIsSupportGreaterThanZero ? DynamicUtil
						.getColorFromResource(this.tvLike, R.color.bg_Gray)
						: DynamicUtil.getColorFromResource(this.tvLike,
								R.color.black_mall_sort_default);
			}
			// isInShelf is a double compared with 0.0. For example 1.0 gives the exsit_shelf
			// string in bg_Gray, while 0.0 or a null bean gives add_shelf in
			// black_mall_sort_default.
			if ((dirtyFlags & 0x1104L) != 0) {

				if (BookBean != null) {
					// read BookBean.isInShelf
					BookBeanIsInShelf = BookBean.getIsInShelf();
				}

				// read BookBean.isInShelf > 0
				boolean BookBeanIsInShelfGreaterThanZero = BookBeanIsInShelf > 0.0;
				if ((dirtyFlags & 0x1104L) != 0) {
					if (BookBeanIsInShelfGreaterThanZero) {
						dirtyFlags |= 0x40000L;
					} else {
						dirtyFlags |= 0x20000L;
					}
					if (BookBeanIsInShelfGreaterThanZero) {
						dirtyFlags |= 0x4000L;
					} else {
						dirtyFlags |= 0x2000L;
					}
				}

				BookBeanIsInShelfColor = BookBeanIsInShelfGreaterThanZero ? DynamicUtil
						.getColorFromResource(tvAddShelf, R.color.bg_Gray)
						: DynamicUtil.getColorFromResource(tvAddShelf,
								R.color.black_mall_sort_default);
				BookBeanIsInShelfText = BookBeanIsInShelfGreaterThanZero ? tvAddShelf
						.getResources().getString(R.string.exsit_shelf)
						: tvAddShelf.getResources().getString(
								R.string.add_shelf);
			}
			// thumbsupNum feeds tvLike's text under bit 0x400, apart from the color under 0x800,
			// so a new like count leaves the color alone.
			if ((dirtyFlags & 0x1404L) != 0) {

				if (BookBean != null) {
					// read BookBean.thumbsupNum
					BookBeanThumbsupNum = BookBean.getThumbsupNum();
				}

				// read String.valueOf(BookBean.thumbsupNum)
				BookBeanThumbsupNumJavaLangString = String
						.valueOf(BookBeanThumbsupNum);
			}
			// favoriteCount is shown as text in tvNews; a null bean shows "0".
			if ((dirtyFlags & 0x1204L) != 0) {

				if (BookBean != null) {
					// read BookBean.favoriteCount
					BookBeanFavoriteCount = BookBean.getFavoriteCount();
				}

				// read String.valueOf(BookBean.favoriteCount)
				BookBeanFavoriteCountJavaLangString = String
						.valueOf(BookBeanFavoriteCount);
			}
		}
		// batch finished
		if ((dirtyFlags & 0x1104L) != 0) {

			// The writes reuse the masks of the reads above, so a view is set only in a pass that
			// computed its value; the text and the color of tvAddShelf always change together.
			TextViewBindingAdapter.setText(this.tvAddShelf,
					BookBeanIsInShelfText);
			this.tvAddShelf.setTextColor(BookBeanIsInShelfColor);
		}
		if ((dirtyFlags & 0x1004L) != 0) {

			TextViewBindingAdapter.setText(this.tvAuthor, BookBeanAuthorName);
			TextViewBindingAdapter.setText(this.tvBookIntro, BookBeanBookDesc);
			TextViewBindingAdapter.setText(this.tvPlayNum,
					BookBeanReadCountJavaLangString);
			TextViewBindingAdapter.setText(this.tvTitle, BookBeanBookName);
			TextViewBindingAdapter.setText(this.tvType, BookBeanTypeTitle);
		}
		if ((dirtyFlags & 0x1014L) != 0) {

			TextViewBindingAdapter.setText(this.tvChapterTitle,
					BookBeanChapterName);
		}
		if ((dirtyFlags & 0x1084L) != 0) {

			TextViewBindingAdapter.setText(this.tvEndTimes, BookBeanTotalTime);
		}
		// Text and color of tvLike are written in separate blocks because they hang on different
		// bits.
		if ((dirtyFlags & 0x1404L) != 0) {

			TextViewBindingAdapter.setText(this.tvLike,
					BookBeanThumbsupNumJavaLangString);
		}
		if ((dirtyFlags & 0x1804L) != 0) {

			this.tvLike.setTextColor(supportColor);
		}
		if ((dirtyFlags & 0x1204L) != 0) {

			TextViewBindingAdapter.setText(this.tvNews,
					BookBeanFavoriteCountJavaLangString);
		}
		if ((dirtyFlags & 0x1044L) != 0) {

			TextViewBindingAdapter.setText(this.tvStartTimes, BookBeanStartTime);
		}
		if ((dirtyFlags & 0x1024L) != 0) {

			TextViewBindingAdapter.setText(this.tvVoiceNums,
					BookBeanChaptercount);
		}
		// The included layouts run their own pending bindings at the end of every pass, whatever
		// bits were set here.
		layoutLoading.executePendingBindings();
		layoutError.executePendingBindings();
	}

	public static ActivityAudioBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ActivityAudioBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		// Inflates with no parent and no attach, then hands the view to bind, which checks its
		// tag.
		return bind(inflater.inflate(R.layout.activity_audio, null, false),
				bindingComponent);
	}

	public static ActivityAudioBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToParent) {
		return inflate(inflater, root, attachToParent,
				DataBindingUtil.getDefaultComponent());
	}

	public static ActivityAudioBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToParent,
			DataBindingComponent bindingComponent) {
		// DataBindingUtil builds the binding for R.layout.activity_audio; the cast holds when that
		// layout maps to this class.
		return (ActivityAudioBinding) DataBindingUtil.<ViewDataBinding> inflate(
				inflater, R.layout.activity_audio, root, attachToParent,
				bindingComponent);
	}

	public static ActivityAudioBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ActivityAudioBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Only a view tagged layout/activity_audio_0 is accepted. Any other tag, null included,
		// throws RuntimeException with the tag in the message.
		if ("layout/activity_audio_0".equals(view.getTag())) {
			return new ActivityAudioBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:"
				+ view.getTag());
	}
}
