/*
 * Binds the main VPN screen's pause and resume controls to a PauseViewModel and turns a tap on the
 * content frame into a pause or resume action. A change to a watched field, a new view model or
 * invalidateAll sets bits in dirtyFlags and schedules a rebind. executeBindings then takes and
 * clears those bits under a lock, subscribes again to the view model's four observable fields and
 * updates only the views whose bits are set. The constructor fills 38 view slots from the layout,
 * using viewIdMap for untagged views, and hands most of them to the base class.
 */
package app.home.binding

import com.carterchen247.alarmscheduler.AlarmScheduler
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import app.data.PauseDialogAction
import app.data.ValueHolder
import app.data.ViewExtensionsKt.setVisible
import app.ui.click.PositionClickListener
import app.viewmodel.NoOpBooleanCallback
import app.viewmodel.PauseViewModel
import com.airbnb.lottie.LottieAnimationView
import com.melnetec.v2.R
import com.melnetec.vpn.view.CustomButton
import com.melnetec.vpn.view.CustomTextView
import com.melnetec.vpn.view.ProgressAnimationView
import com.melnetec.vpn.view.ToastView
import java.util.Locale

/**
 * Slots 1 and 3 of the bindings array are not passed to the base class, so this class keeps them
 * itself as rootLayout and actionTextView.
 */
class VpnMainBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
): ActivityLayoutBinding(bindingComponent, root, 4,
        bindings[6] as View?,
        bindings[2] as FrameLayout?,
        bindings[27] as FrameLayout?,
        bindings[15] as LottieAnimationView?,
        bindings[16] as LottieAnimationView?,
        bindings[14] as FrameLayout?,
        bindings[8] as CustomTextView?,
        bindings[23] as CustomTextView?,
        bindings[21] as CustomTextView?,
        bindings[0] as DrawerLayout?,
        bindings[36] as FrameLayout?,
        bindings[29] as LinearLayout?,
        bindings[11] as CustomTextView?,
        bindings[10] as CustomTextView?,
        bindings[22] as AppCompatImageView?,
        bindings[5] as ImageView?,
        bindings[32] as LinearLayout?,
        bindings[20] as FrameLayout?,
        bindings[17] as AppCompatImageView?,
        bindings[13] as AppCompatImageView?,
        bindings[12] as FrameLayout?,
        bindings[4] as TextView?,
        bindings[19] as ToastView?,
        bindings[9] as FrameLayout?,
        bindings[7] as View?,
        bindings[34] as CustomButton?,
        bindings[24] as ConstraintLayout?,
        bindings[33] as CustomTextView?,
        bindings[28] as FrameLayout?,
        bindings[30] as CustomTextView?,
        bindings[31] as CustomTextView?,
        bindings[35] as CustomButton?,
        bindings[26] as FrameLayout?,
        bindings[25] as View?,
        bindings[18] as ProgressAnimationView?,
        bindings[37] as FrameLayout?
), PositionClickListener.ItemClickCallback {

    // The views are mapped into the slot array before the primary constructor runs, so each cast
    // in the superclass call reads an array that is already filled.
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, mapBindings(bindingComponent, root))

    // Clicks go to this binding's onItemClick because the binding implements ItemClickCallback.
    // executeBindings attaches the listener only on a pass that has bit 0x20 set.
    val clickListener: View.OnClickListener = PositionClickListener(this, 1)

    // Dirty bits: 0x1 countdownText, 0x2 pauseActive, 0x4 pausedObservable,
    // 0x8 pauseState, 0x10 viewModel, 0x20 initial binding
    var dirtyFlags: Long = -1L

    // These are slots 1 and 3 from the mapped array, kept here because the base class does not
    // receive them.
    val rootLayout: ConstraintLayout
    val actionTextView: CustomTextView

    // Clears the binding tags on the bound views, then stores this binding on the root view under
    // the dataBinding id so the view can find its binding.
    init {
        this.contentFrame.setTag(null)
        this.drawer.setTag(null)
        this.logoImage.setTag(null)
        rootLayout = bindings[1] as ConstraintLayout
        rootLayout.setTag(null)
        actionTextView = bindings[3] as CustomTextView
        actionTextView.setTag(null)
        this.titleText.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // The flags are set to 0x20 alone, and 0x20 is part of every mask checked in
        // executeBindings, so the first pass sets the listener and reads every field.
        synchronized(this) {
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    // Does nothing while the view model or its pause state is null. In PAUSE it only posts an
    // event to open the pause dialog. In any other state it cancels scheduled alarms, forces the
    // state to PAUSE, clears pauseActive, stops the countdown and reconnects.
    override fun onItemClick(index: Int, view: View) {
        (viewModel ?: return).apply {
            val currentState = pauseState.get() ?: return
            when (currentState) {
                PauseViewModel.PauseState.PAUSE -> {
                    eventLive.value = ValueHolder(PauseDialogAction.OPEN_PAUSE_DIALOG)
                }
                else -> {
                    AlarmScheduler.cancelAllAlarmTasks(NoOpBooleanCallback.INSTANCE)
                    if (PauseViewModel.PauseState.PAUSE != pauseState.get()) {
                        pauseState.set(PauseViewModel.PauseState.PAUSE)
                        pauseState.notifyChange()
                    }
                    pauseActive.set(false)
                    countdownTimer?.cancel()
                    clearPause()

                    reconnect()
                }
            }
        }
    }

    // Each localFieldId is the slot that executeBindings registers with updateRegistration: 0 is
    // countdownText, 1 is pauseActive, 2 is pausedObservable and 3 is pauseState. Returning true
    // tells the library a rebind is needed.
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, BR: Int) : Boolean {
        return when (localFieldId) {
            0 -> {
                onMessageLiveDataChange(localFieldObj as ObservableField<String?>?, BR)
            }
            1 -> {
                onEventLiveChange(localFieldObj as ObservableBoolean?, BR)
            }
            2 -> {
                onEventLive1Change(localFieldObj as ObservableBoolean?, BR)
            }
            3 -> {
                onEventLive11Change(localFieldObj as ObservableField<PauseViewModel.PauseState?>?, BR)
            }
            else -> false
        }
    }
    // A rebind is requested only when the property id is 0, meaning the whole observable changed.
    // Any other id returns false and sets no bit.
    private fun onMessageLiveDataChange(LiveData: ObservableField<String?>?, BR: Int): Boolean {
        return if (BR == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            true
        } else false
    }
    // A change to pauseActive sets bit 0x2, which later refreshes the content frame's visibility.
    private fun onEventLiveChange(LiveData: ObservableBoolean?, BR: Int): Boolean {
        return if (BR == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            true
        } else false
    }
    // A change to pausedObservable sets bit 0x4, which later refreshes the logo and title
    // visibility.
    private fun onEventLive1Change(LiveData: ObservableBoolean?, BR: Int): Boolean {
        return if (BR == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            true
        } else false
    }
    // A change to pauseState sets bit 0x8, which later refreshes the action text, its icon and the
    // frame background.
    private fun onEventLive11Change(LiveData: ObservableField<PauseViewModel.PauseState?>?, BR: Int): Boolean {
        return if (BR == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            true
        } else false
    }
    // Reports pending work whenever any dirty bit is still set, including the initial 0x20 before
    // the first pass.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }

        }
        return false
    }

    // Bit 0x10 is in all four field masks, so a new model makes the next pass read and subscribe
    // to every field of the new instance.
    override fun setViewModel(viewModel: PauseViewModel?){
        this.viewModel = viewModel
        synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    // Every variable id is treated as the view model, and the method always returns true.
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        setViewModel(value as PauseViewModel?)
        return true
    }

    // The flags are replaced with 0x20 rather than ORed. Because 0x20 is in every mask, the next
    // pass redoes all the work, including setting the click listener.
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    // The flags are copied and zeroed inside the lock, so a change that arrives during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel: PauseViewModel? = this.viewModel
        var state: ObservableField<PauseViewModel.PauseState?>? = null
        var onMessageLiveDataGet: String? = null
        var onEventLiveGet = false
        var onEventLive1Get = false

        // 0x3F covers all six bits. Each inner mask is one field's bit plus 0x10 and 0x20. For
        // example, if only countdownText changed (0x1), then 0x1 and 0x31 is nonzero but 0x1 and
        // 0x32 is 0, so only the text is read.
        if (dirtyFlags and 0x3FL != 0L) {
            if (dirtyFlags and 0x31L != 0L) {
                val LiveData: ObservableField<String?>? = viewModel?.countdownText
                // Subscribes slot 0 to the current model's field, replacing any earlier
                // subscription. With no model, the field is null.
                updateRegistration(0, LiveData)

                onMessageLiveDataGet = LiveData?.get()
            }
            if (dirtyFlags and 0x32L != 0L) {
                val LiveData0: ObservableBoolean? = viewModel?.pauseActive
                updateRegistration(1, LiveData0)

                // When there is no model or field, the flag falls back to false and is passed to
                // setVisible for the content frame.
                onEventLiveGet = LiveData0?.get() ?: false
            }
            if (dirtyFlags and 0x34L != 0L) {
                val LiveData1: ObservableBoolean? = viewModel?.pausedObservable
                updateRegistration(2, LiveData1)

                onEventLive1Get = LiveData1?.get() ?: false
            }
            if (dirtyFlags and 0x38L != 0L) {
                state = viewModel?.pauseState
                updateRegistration(3, state)
            }
        }
        // Only the initial pass and passes after invalidateAll carry 0x20, so the listener is
        // attached then and not on every field change.
        if (dirtyFlags and 0x20L != 0L){

            this.contentFrame.setOnClickListener(clickListener)
        }
        if (dirtyFlags and 0x32L != 0L) {

            setVisible(this.contentFrame, onEventLiveGet)

        }
        if (dirtyFlags and 0x34L != 0L){

            // pausedObservable drives both the logo and the title with the same value.
            setVisible(this.logoImage, onEventLive1Get)

            setVisible(this.titleText, onEventLive1Get)

        }
        if (dirtyFlags and 0x38L != 0L) {

            val thisView = this.actionTextView
            val thisView2 = this.contentFrame

            val pauseState = state!!.get()
            // A null state leaves the icon, text and background exactly as they were.
            if (pauseState != null) {
                val thisView2Bg: Int
                // Only PAUSE shows the pause icon, the upper-cased pause label and bg_pause. Every
                // other state shows the resume icon, label and background.
                if (pauseState == PauseViewModel.PauseState.PAUSE) {
                    val drawable = thisView.context.resources.getDrawable(R.drawable.ic_pause_vpn)
                    thisView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    thisView.text = thisView.context.getText(R.string.pause).toString()
                            .uppercase(Locale.getDefault())
                    thisView2Bg = R.drawable.bg_pause
                } else {
                    val drawable = thisView.context.resources.getDrawable(R.drawable.ic_resume)
                    thisView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    thisView.text = thisView.context.getText(R.string.resume).toString()
                            .uppercase(Locale.getDefault())
                    thisView2Bg = R.drawable.bg_resume
                }
                thisView2.setBackgroundResource(thisView2Bg)
            }

        }
        // This mask matches the one at the countdown read, so onMessageLiveDataGet holds the
        // current text whenever this block runs.
        if (dirtyFlags and 0x31L != 0L) {

            val view = this.titleText
            val oldText = view.text
            val newText: CharSequence? = onMessageLiveDataGet
            // Only touch the view when the text content actually changed
            if (newText !== oldText && (newText != null || oldText.length != 0)) {
                // A Spanned value is compared with equals, and plain text is compared by
                // characters. For example, a new "05:00" against a displayed "05:00" held in a
                // different object is left alone. A null value over empty text never reaches this
                // line.
                val changed = if (newText is Spanned) newText != oldText else !newText.contentEquals(oldText)
                if (changed) {
                    view.text = newText
                }
            }

        }

    }

    companion object{

        /**
         * Maps layout view ids to slot indices 6 through 37 for untagged views. Slots 0 through 5
         * are not listed here.
         */
        val viewIdMap = SparseIntArray()

        init{
            viewIdMap.put(R.id.bottomView, 6)
            viewIdMap.put(R.id.topView, 7)
            viewIdMap.put(R.id.connectedTextView, 8)
            viewIdMap.put(R.id.topBannerLayout, 9)
            viewIdMap.put(R.id.expiringTextView, 10)
            viewIdMap.put(R.id.expiredTextView, 11)
            viewIdMap.put(R.id.menuLayout, 12)
            viewIdMap.put(R.id.menuImageView, 13)
            viewIdMap.put(R.id.circleLayout, 14)
            viewIdMap.put(R.id.circleConnectAnimationView, 15)
            viewIdMap.put(R.id.circleDisconnectAnimationView, 16)
            viewIdMap.put(R.id.mainCircleImageView, 17)
            viewIdMap.put(R.id.turnOnOffAnimationView, 18)
            viewIdMap.put(R.id.toastView, 19)
            viewIdMap.put(R.id.locationLayout, 20)
            viewIdMap.put(R.id.currentLocationTitleTextView, 21)
            viewIdMap.put(R.id.flagImageView, 22)
            viewIdMap.put(R.id.countryTextView, 23)
            viewIdMap.put(R.id.tryAgainLayout, 24)
            viewIdMap.put(R.id.tryTopView, 25)
            viewIdMap.put(R.id.tryMenuLayout, 26)
            viewIdMap.put(R.id.cancelLayout, 27)
            viewIdMap.put(R.id.tryCircleLayout, 28)
            viewIdMap.put(R.id.errorStepsLayout, 29)
            viewIdMap.put(R.id.tryDescriptionTextView2, 30)
            viewIdMap.put(R.id.tryDescriptionTextView3, 31)
            viewIdMap.put(R.id.internetTrafficLayout, 32)
            viewIdMap.put(R.id.tryAgainTitleTextView, 33)
            viewIdMap.put(R.id.tryAgainButton, 34)
            viewIdMap.put(R.id.tryLimitAgainButton, 35)
            viewIdMap.put(R.id.enableInternetLayout, 36)
            viewIdMap.put(R.id.waitingLayout, 37)
        }

        // Collects the layout's views into the binding slots
        private fun mapBindings(bindingComponent: DataBindingComponent?, root: View): Array<Any?> {
            // The slot count of 38 must cover the highest index in viewIdMap, which is 37.
            return ViewDataBinding.mapBindings(bindingComponent, root, 38, null, viewIdMap)
        }
    }
}
