/*
 * Robolectric tests of three library pieces: the loading-bars drawable, the theme-overlay context
 * wrapper and the helper that attaches suppressed exceptions. Each test builds its subject
 * directly and checks something it can observe: pixels drawn into a bitmap, the context returned
 * and its theme, or the cause's suppressed array. The application context is the only state shared
 * by the tests, and they need no set order.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.view.ContextThemeWrapper
import app.animation.LoadingBarsDrawable
import app.exception.ThrowableSuppressor
import com.google.android.material.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ui.theme.ThemeOverlayHelper
import java.io.IOException
import java.lang.reflect.InvocationTargetException

/**
 * Native graphics mode makes Canvas drawing write real pixels, which the bar test reads back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryPartsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun loadingBarsDrawsFiveBarsOf30InSlotsOf50() {
        val drawable = LoadingBarsDrawable()
        // A box 250 px wide holds five slots of 50 px.
        drawable.setBounds(0, 0, 250, 250)
        val bitmap = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        // Read along the middle row: each slot of 50 holds a bar from 10 to 39.
        val filled = (0 until 250).filter { bitmap.getPixel(it, 125) != 0 }
        // Slot 2 covers 100 to 149, so its bar fills 110 to 139; five bars of 30 columns give 150
        // filled pixels in the row.
        assertEquals((0 until 5).flatMap { slot -> (slot * 50 + 10)..(slot * 50 + 39) }, filled)
    }

    @Test
    fun wrapContextWrapsOnlyForANewStyle() {
        val style = R.style.Widget_MaterialComponents_BottomAppBar_Colored
        // With style 0 the call returns the very context passed in.
        assertSame(context, ThemeOverlayHelper.wrapContext(context, null, 0, 0))
        val wrapped = ThemeOverlayHelper.wrapContext(context, null, 0, style)
        assertEquals(R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary, (wrapped as ContextThemeWrapper).themeResId)
        // Wrapping an already wrapped context with the same style returns that context unchanged,
        // so overlays do not pile up.
        assertSame(wrapped, ThemeOverlayHelper.wrapContext(wrapped, null, 0, style))
    }

    @Test
    fun addSuppressedAttachesTheException() {
        val cause = IllegalStateException("cause")
        val exception = IOException("exception")
        ThrowableSuppressor().addSuppressed(cause, exception)
        // The first argument receives the second one as a suppressed exception.
        assertArrayEquals(arrayOf<Throwable>(exception), cause.suppressed)
        // A refusal by Throwable itself propagates (wrapped by the reflective call).
        assertTrue(assertThrows(InvocationTargetException::class.java) { ThrowableSuppressor().addSuppressed(cause, cause) }.cause is IllegalArgumentException)
    }
}
