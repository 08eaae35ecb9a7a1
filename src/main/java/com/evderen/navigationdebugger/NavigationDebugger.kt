/*
 * Builds one composite logger from the given loggers and wraps it in a holder together with a
 * no-op logger. If no loggers are passed, the factory's default logger is used instead. That
 * holder is what gets registered as a destination-change listener on a NavController.
 */
package com.evderen.navigationdebugger

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import com.evderen.navigationdebugger.factory.NavigationLoggerFactory
import com.evderen.navigationdebugger.logger.NavigationLogger

class NavigationDebugger(
    context: Context,
    vararg additionalNavigationLoggers: NavigationLogger = arrayOf(NavigationLoggerFactory.defaultLogger())
) {
    /**
     * Must stay declared above logger, because createLogger reads it while logger is being
     * initialized.
     */
    private val loggers: Array<out NavigationLogger> = additionalNavigationLoggers
    private val logger: NavigationLoggerHolder = NavigationLoggerHolder(NavigationLoggerFactory.noOpLogger(), createLogger(context))

    private fun createLogger(context: Context): NavigationLogger {
        val compositeLogger = NavigationLoggerFactory.compositeLogger(context)
        compositeLogger.addLoggers(*loggers)
        return compositeLogger
    }

    fun setWithNavController(navController: NavController, lifecycleOwner: LifecycleOwner) {
        // Registers the listener from a coroutine tied to the owner's lifecycle
        lifecycleOwner.lifecycleScope.launch {
            navController.addOnDestinationChangedListener(logger)
        }
    }
}
