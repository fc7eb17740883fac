/*
 * Packs many unrelated callback roles into one class. Each constructor stores an integer kind and
 * up to two payloads in primary and secondary, and each interface method casts those slots to
 * whatever its role expects. The roles include a SQLite query with bind arguments, a SQLite driver
 * that opens connections under a mutex and an optional file lock, a TradPlus interstitial listener
 * that forwards to an adapter, a camera permission callback for a focus activity, a future
 * callback that completes a completer, a transport factory provider, rollout parsing from two
 * config sources, constraint-set XML loading, and bit-matrix geometry. Only toString looks at
 * kind, and the constructors set the slots while the methods only read them, so calling a method
 * on an instance built for another role fails at its first cast.
 */
package app.data

import ads.mediation.AdSdkRegistry as AdConfigRegistry
import ads.mediation.AdValueInfo as AdInfo
import ads.mediation.AdSdkState
import ads.mediation.AdLoader2
import ads.mediation.AdRequestSet
import ads.mediation.AdLoader2 as AdRewardTracker
import ads.mediation.BidStatsTracker
import ads.mediation.DeferredInvoker
import ads.mediation.InterstitialAdapter2
import ads.mediation.SwitchAdapter
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import androidx.fragment.app.FragmentManager
import app.adapters.RolloutParseException
import app.background.EventReporter
import app.base.BindingState
import app.base.ErrorMappingFunction
import app.camera.PermissionRequestThunk
import app.core.DriverConfig
import com.google.zxing.common.detector.WhiteRectangleDetector as AnimatedImageHelper
import app.focus.PermissionMode
import app.focus.ResultDialogFragment
import app.search.EntityItem
import app.search.PageTitleUpdater
import app.text.StringHelper
import app.translate.ActionLambda
import app.translate.DeferredAction as ConnectionOpenLambda
import java.util.concurrent.CancellationException as CancellationException2
import app.util.Utils
import app.dispatch.ContextHolder
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.db.RensaTro_Impl
import com.tools.web.hi.browser.ui.focus.FocusActivity
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import javax.inject.Provider as FailureHandler
import constraints.ConstraintSetBuilder
import constraints.ConstraintSetRegistry
import androidx.constraintlayout.widget.ConstraintAttribute as CustomAttributeParser
import constraints.fillFromAttributes
import constraints.id
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener as ImageDecoderOptions
import androidx.sqlite.SQLiteConnection as OpenedDatabase
import androidx.sqlite.SQLiteDriver as Opener
import androidx.work.impl.utils.taskexecutor.TaskExecutor as WorkTaskExecutor
import com.google.zxing.ResultPoint as PointF2
import com.google.zxing.common.BitMatrix as GridMatrix
import image.AnimatedDrawableHolder
import javax.inject.Provider as ProviderLoader
import lock.DatabaseLock
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import com.google.common.util.concurrent.FutureCallback
import remoteconfig.ConfigSource
import remoteconfig.RemoteConfigSnapshot
import com.bumptech.glide.load.Options as WorkTaskRequest
import rollouts.RolloutAssignment
import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutsState
import solver.ConfigHolder
import solver.ConfigSnapshot
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery as Statement
import transport.TransportConfig
import transport.TransportFactory
import android.database.sqlite.SQLiteOpenHelper as TransportProvider
import androidx.work.impl.Processor as WorkProcessor
import androidx.work.impl.StartStopToken as WorkSpecId
import androidx.work.impl.utils.StopWorkRunnable as StopWorkRequest
import java.io.IOException
import java.util.Locale

class DelegateHolder : FutureCallback<Any?>, Statement, InterstitialAdListener, OnPermissionCallback, Opener, FailureHandler<Any?> {
    /**
     * Role selector set by every constructor. Only toString reads it, and only the value 7 changes
     * the output, so changing it later affects nothing else.
     */
    @JvmField
    var kind = 0

    /**
     * First payload slot, typed by role: the query string for kind 2, the grid for kind 11, the
     * work processor for kind 5, the inner driver for kind 13 and the database for kind 0. Methods
     * cast it without checks.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second payload slot: the bind arguments for kind 2 (may be null), the driver config for kind
     * 13, the executor for kind 5 and the config holder for kind 7. The ad and permission
     * callbacks read their adapter or mode from here.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Leaves both slots null, so any method that casts them needs the public fields assigned
     * directly afterwards.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /** The driver opener's (kind 13) own driver, which [open] wraps with the locks. */
    val driver: Opener
        get() = primary as Opener

    /**
     * General form for roles whose payloads are arbitrary, such as the config sources read by
     * parseRolloutsState, the adapter read by the ad callbacks, the activity and mode read by
     * onDenied, or the completer and future read by onFailure.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Database role with kind 0: primary holds the database and secondary a new
     * DeferredDeeplinkListener created per instance.
     */
    constructor(db: RensaTro_Impl) {
        kind = 0
        primary = db
        secondary = DeferredDeeplinkListener(3)
    }

    /**
     * Query role: sql returns this string, and bindTo and argCount use args, which may be null for
     * a query without placeholders.
     */
    constructor(query: String, args: Array<Any?>?) {
        kind = 2
        primary = query
        secondary = args
    }

    /**
     * Shorthand for a query with no bind arguments, so argCount reports 0.
     */
    constructor(query: String) : this(query, null)

    /**
     * Grid role: secondary holds an AnimatedImageHelper built over the same matrix, so both slots
     * refer to one grid. isPointInBounds and countLineTransitions read primary.
     */
    constructor(grid: GridMatrix) {
        kind = 11
        primary = grid
        secondary = AnimatedImageHelper(grid)
    }

    /**
     * Kind 7 stores the holder in secondary and leaves primary null, so toString on a fresh
     * instance skips the strength loop.
     */
    constructor(config: ConfigHolder) {
        kind = 7
        secondary = config
    }

    /**
     * Work role: scheduleWorkSpec posts stops for this processor to this executor.
     */
    constructor(processor: WorkProcessor, executor: WorkTaskExecutor) {
        kind = 5
        primary = processor
        secondary = executor
    }

    /**
     * Driver role: the config supplies the context, the lock flags and the open step that open
     * uses around the inner driver.
     */
    constructor(driverConfig: DriverConfig, opener: Opener) {
        kind = 13
        secondary = driverConfig
        primary = opener
    }

    /**
     * Kind 3 builds two bindings over the same item that differ only in the PageTitleUpdater
     * variant: 0 in primary and 1 in secondary.
     */
    constructor(item: EntityItem) {
        kind = 3
        primary = BindingState(1, PageTitleUpdater(item, 0))
        secondary = BindingState(1, PageTitleUpdater(item, 1))
    }

    override fun toString(): String {
        when (kind) {
            // Kind 7 prints the nine strengths of the snapshot in primary, each followed by a
            // space, so nine strengths of 1 give "[ 1 1 1 1 1 1 1 1 1 " before the closing text
            // and the snapshot are appended. Every other kind uses the default Object text.
            7 -> {
                val configSnapshot: ConfigSnapshot? = primary as ConfigSnapshot?
                var string: String = "[ "
                if (configSnapshot != null) {
                    var i: Int = 0
                    while (i < 9) {
                        // Each pass copies the accumulated text into a new builder, appends one
                        // strength and a space, and reassigns string. The strengths must hold at
                        // least nine entries.
                        val strB: StringBuilder = StringHelper.builderOf(string)
                        strB.append((primary as ConfigSnapshot).strengths[i]).append(" ")
                        string = strB.toString()
                        i += 1
                    }
                }
                return Utils.concatToBuilder(string, "] ").append(primary as ConfigSnapshot?)
                    .toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * Turns each entry of the snapshot's rollouts metadata into a RolloutAssignment and stamps
     * every one with the snapshot's fetchTime as templateVersion. A JSONException from a missing
     * rolloutId, variantId or affectedParameterKeys aborts the whole parse as
     * RolloutParseException, so one malformed entry yields no state at all. An empty array yields
     * an empty state.
     */
    @Throws(RolloutParseException::class)
    fun parseRolloutsState(remoteConfigSnapshot: RemoteConfigSnapshot): RolloutsState {
        val jsonArray: JSONArray = remoteConfigSnapshot.rolloutsMetadata
        val fetchTime: Long = remoteConfigSnapshot.fetchTime
        val hashSet: HashSet<RolloutAssignment> = HashSet()
        var index: Int = 0
        while (index < jsonArray.length()) {
            try {
                val jSONObject: JSONObject = jsonArray.getJSONObject(index)
                val string: String? = jSONObject.getString("rolloutId")
                val affectedKeys: JSONArray = jSONObject.getJSONArray("affectedParameterKeys")
                if (affectedKeys.length() > 1) {
                    String.format(
                        "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                        string,
                        affectedKeys
                    )
                }
                // Only the first affected key is kept. With an empty keys array, optString's
                // default makes the key "", which is then looked up like any other key.
                val optString: String? = affectedKeys.optString(0, "")
                // The primary source's cached snapshot wins. getString throws for an absent key,
                // which is caught here as null so that the secondary source is tried.
                val configSnapshot: RemoteConfigSnapshot? = (primary as ConfigSource).cached()
                var primaryValue: String?
                if (configSnapshot != null) {
                    try {
                        primaryValue = configSnapshot.configs.getString(optString)
                    } catch (e: JSONException) {
                        primaryValue = null
                    }
                } else {
                    primaryValue = null
                }
                // Falls back to the second source, then to an empty value
                val parameterValue: String = if (primaryValue == null) {
                    // Same lookup against the secondary source. A null snapshot or a missing key
                    // leaves the value null, and the parameter becomes "". For example, a key
                    // absent from primary but "on" in secondary gives "on".
                    val secondarySnapshot: RemoteConfigSnapshot? = (secondary as ConfigSource).cached()
                    var secondaryValue: String? = null
                    if (secondarySnapshot != null) {
                        try {
                            secondaryValue = secondarySnapshot.configs.getString(optString)
                        } catch (e2: JSONException) {
                        }
                    }
                    if (secondaryValue != null) {
                        secondaryValue
                    } else {
                        ""
                    }
                } else {
                    primaryValue
                }
                // A new builder per entry, so no field carries over from one rollout to the next.
                val rolloutAssignmentBuilder: RolloutAssignmentBuilder = RolloutAssignmentBuilder()
                if (string != null) {
                    rolloutAssignmentBuilder.rolloutId = string
                    val variantId: String? = jSONObject.getString("variantId")
                    if (variantId != null) {
                        rolloutAssignmentBuilder.variantId = variantId
                        if (optString != null) {
                            rolloutAssignmentBuilder.parameterKey = optString
                            rolloutAssignmentBuilder.parameterValue = parameterValue
                            rolloutAssignmentBuilder.templateVersion = fetchTime
                            // ORs bit 1 into setFlags and keeps any bits the builder already had.
                            rolloutAssignmentBuilder.setFlags =
                                (rolloutAssignmentBuilder.setFlags.toInt() or 1).toByte()
                            hashSet.add(rolloutAssignmentBuilder.build())
                            // The index advances only after a successful add. Every failure path
                            // throws out of the loop, so the loop never repeats an entry.
                            index += 1
                        } else {
                            throw NullPointerException("Null parameterKey")
                        }
                    } else {
                        throw NullPointerException("Null variantId")
                    }
                } else {
                    throw NullPointerException("Null rolloutId")
                }
            } catch (e3: JSONException) {
                throw RolloutParseException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e3
                )
            }
        }
        // Results go into a HashSet, so equal assignments collapse according to
        // RolloutAssignment's equality.
        return RolloutsState(hashSet)
    }

    /**
     * True only when x lies in [0, width - 1] and y in (0, height - 1]. On a 10 by 8 grid, (9, 7)
     * passes, while (9, 0) fails because y must be strictly positive and (10, 3) fails because x
     * can be at most 9.
     */
    fun isPointInBounds(point: PointF2): Boolean {
        if (point.x >= 0.0f) {
            val grid = primary as GridMatrix
            if (point.x <= grid.width - 1 && point.y > 0.0f && point.y <= grid.height - 1) {
                return true
            }
        }
        return false
    }

    /**
     * Scans the current tag's attributes for the first "id", turns it into an integer key, parses
     * the constraint set that follows into a fresh ConstraintSetRegistry and stores that registry
     * under the key in the SparseArray held by secondary. Without an id attribute nothing is
     * parsed or stored, and the loop breaks after the first id, so each call stores at most one
     * registry.
     */
    fun loadConstraintSet(context: Context, xmlPullParser: XmlResourceParser) {
        val constraintSetRegistry = ConstraintSetRegistry()
        val j = xmlPullParser.getAttributeCount()
        for (k in 0 until j) {
            val attributeName = xmlPullParser.getAttributeName(k)
            val attributeValue = xmlPullParser.getAttributeValue(k)
            if (attributeName == null || attributeValue == null || !"id".equals(attributeName)) {
                continue
            }
            var i: Int
            // A value with a slash, such as "@+id/main", is looked up by the name after the first
            // slash ("main" here) as an id resource of the app's package.
            if (attributeValue.contains("/")) {
                val substring =
                    attributeValue.substring(attributeValue.indexOf('/') + 1)
                i = context.resources.getIdentifier(
                    substring,
                    "id",
                    context.packageName
                )
            } else {
                i = -1
            }
            // Values without a slash drop their first character and parse the rest as an integer,
            // so "@5" gives key 5. A non-numeric rest throws NumberFormatException out of the
            // method, and a one-character value only logs and keeps key -1.
            if (i == -1) {
                if (attributeValue.length > 1) {
                    i = Integer.parseInt(attributeValue.substring(1))
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            try {
                // Event codes follow XmlPullParser: 0 is start document, 1 end document, 2 start
                // tag and 3 end tag, and other events are skipped. Parsing continues from wherever
                // the parser currently stands.
                var eventType = xmlPullParser.getEventType()
                // Holds the Constraint, ConstraintOverride, Guideline or Barrier being built.
                // Nested PropertySet, Transform, Layout, Motion and custom tags fill into it, so
                // they need one to be open.
                var constraintSetBuilder: ConstraintSetBuilder? = null
                parse@ while (eventType != 1) {
                    when (eventType) {
                        0 -> {
                            xmlPullParser.getName()
                        }

                        2 -> {
                            val name = xmlPullParser.getName()
                            // Start tags map to codes 0 to 9. The initial 3 survives only for
                            // "Barrier", and any unlisted tag becomes -1 and matches no branch
                            // below, so unknown elements are skipped. The names here are
                            // case-sensitive.
                            var i2 = 3
                            when (name) {
                                "Layout" -> {
                                    i2 = 6
                                }

                                "Motion" -> {
                                    i2 = 7
                                }

                                "ConstraintOverride" -> {
                                    i2 = 1
                                }

                                "PropertySet" -> {
                                    i2 = 4
                                }

                                "Transform" -> {
                                    i2 = 5
                                }

                                "Guideline" -> {
                                    i2 = 2
                                }

                                "CustomMethod" -> {
                                    i2 = 9
                                }

                                "Barrier" -> {}
                                "CustomAttribute" -> {
                                    i2 = 8
                                }

                                "Constraint" -> {
                                    i2 = 0
                                }

                                else -> {
                                    i2 = -1
                                }
                            }
                            when (i2) {
                                0 -> {
                                    // Codes 0, 2 and 3 call create with false and code 1 with
                                    // true. Each replaces any builder still open.
                                    constraintSetBuilder = ConstraintSetRegistry.create(
                                        context, Xml.asAttributeSet(xmlPullParser),
                                        false
                                    )
                                }

                                1 -> {
                                    constraintSetBuilder = ConstraintSetRegistry.create(
                                        context, Xml.asAttributeSet(xmlPullParser),
                                        true
                                    )
                                }

                                2 -> {
                                    constraintSetBuilder = ConstraintSetRegistry.create(
                                        context, Xml.asAttributeSet(xmlPullParser),
                                        false
                                    )
                                    // A Guideline is an ordinary constraint builder flagged
                                    // through its layout.
                                    constraintSetBuilder.layout.mIsGuideline = true
                                }

                                3 -> {
                                    constraintSetBuilder = ConstraintSetRegistry.create(
                                        context, Xml.asAttributeSet(xmlPullParser),
                                        false
                                    )
                                    // A Barrier is a builder whose layout helper type is set to 1.
                                    constraintSetBuilder.layout.mHelperType = 1
                                }

                                4 -> {
                                    // A child tag outside an open builder aborts with the current
                                    // line number. That RuntimeException is not one of the types
                                    // caught below, so it leaves the method.
                                    if (constraintSetBuilder == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + xmlPullParser.getLineNumber()
                                        )
                                    }
                                    constraintSetBuilder.propertySet.fillFromAttributes(
                                        context, Xml.asAttributeSet(
                                            xmlPullParser
                                        )
                                    )
                                }

                                5 -> {
                                    if (constraintSetBuilder == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + xmlPullParser.getLineNumber()
                                        )
                                    }
                                    constraintSetBuilder.transform.fillFromAttributes(
                                        context, Xml.asAttributeSet(
                                            xmlPullParser
                                        )
                                    )
                                }

                                6 -> {
                                    if (constraintSetBuilder == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + xmlPullParser.getLineNumber()
                                        )
                                    }
                                    constraintSetBuilder.layout.fillFromAttributes(
                                        context, Xml.asAttributeSet(
                                            xmlPullParser
                                        )
                                    )
                                }

                                7 -> {
                                    if (constraintSetBuilder == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + xmlPullParser.getLineNumber()
                                        )
                                    }
                                    constraintSetBuilder.motion.fillFromAttributes(
                                        context, Xml.asAttributeSet(
                                            xmlPullParser
                                        )
                                    )
                                }

                                8, 9 -> {
                                    if (constraintSetBuilder == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + xmlPullParser.getLineNumber()
                                        )
                                    }
                                    // CustomAttribute and CustomMethod share one parser, which
                                    // writes into the open builder's custom constraints map.
                                    CustomAttributeParser.parse(
                                        context, xmlPullParser,
                                        constraintSetBuilder.mCustomConstraints
                                    )
                                }
                            }
                        }

                        3 -> {
                            // End tags are compared in lowercase, unlike start tags, so
                            // "Guideline" and "guideline" both close.
                            val string2: String =
                                xmlPullParser.getName().lowercase(Locale.ROOT)
                            val tagKind: Int = when (string2) {
                                "guideline" -> 3
                                "constraint" -> 1
                                "constraintoverride" -> 2
                                "constraintset" -> 0
                                else -> -1
                            }
                            // The closing constraint set tag ends the parse
                            if (tagKind == 0) break@parse
                            // Closing a Constraint, ConstraintOverride or Guideline files the
                            // builder under its id and clears it, so a later child tag needs a new
                            // parent. The !! requires a builder to be open at that point.
                            if (tagKind == 1 || tagKind == 2 || tagKind == 3) {
                                constraintSetRegistry.constraints.put(
                                    constraintSetBuilder!!.id,
                                    constraintSetBuilder
                                )
                                constraintSetBuilder = null
                            }
                        }
                    }

                    // Advances after each event. Without a closing constraint set tag, the loop
                    // runs to the end of the document.
                    eventType = xmlPullParser.next()
                }
            } catch (xmlPullParserException: XmlPullParserException) {
                // Malformed XML and read errors are only logged, and the registry parsed so far is
                // still stored under the key.
                Log.e(
                    "ConstraintSet", "Error parsing XML resource",
                    xmlPullParserException
                )
            } catch (iOException: IOException) {
                Log.e(
                    "ConstraintSet", "Error parsing XML resource",
                    iOException
                )
            }
            (secondary as SparseArray<ConstraintSetRegistry>).put(
                i, constraintSetRegistry
            )
            break
        }
    }

    /**
     * Wraps the token and i in a StopWorkRunnable bound to the processor in primary and hands it
     * to the executor's task thread, so the stop runs there rather than on the caller's thread.
     * The false and i pass to the runnable unchanged.
     */
    fun scheduleWorkSpec(workSpecId: WorkSpecId, i: Int) {
        val stopWorkRequest = StopWorkRequest(
            primary as WorkProcessor,
            workSpecId,
            false,
            i)
        (secondary as WorkTaskExecutor).executeOnTaskThread(stopWorkRequest)
    }

    /**
     * Provider role: each call builds a new TransportFactory from wall and uptime clocks, the
     * default config, the open helper produced by the SwitchAdapter in primary and the provider in
     * secondary. Nothing is cached between calls.
     */
    override fun get(): Any? {
        return TransportFactory(
            com.google.android.datatransport.runtime.time.WallTimeClock(),
            com.google.android.datatransport.runtime.time.UptimeClock(),
            TransportConfig.DEFAULT,
            (primary as SwitchAdapter).get() as TransportProvider,
            secondary as ProviderLoader<*>,
        )
    }

    // Counts the state changes of the grid along a line between the two points
    fun countLineTransitions(point: PointF2, point2: PointF2): Int {
        // Walks the line in integer Bresenham steps and counts how often the sampled bit flips.
        // Coordinates are truncated toward zero, the end y is clamped to the last row, and the end
        // x is used as given.
        val grid = primary as GridMatrix
        var fromX: Int = point.x.toInt()
        var fromY: Int = point.y.toInt()
        var toX: Int = point2.x.toInt()
        var toY: Int = Math.min(grid.height - 1, point2.y.toInt())
        // A steep line is walked along y, so the axes are swapped
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        if (steep) {
            var temp = fromX
            fromX = fromY
            fromY = temp
            temp = toX
            toX = toY
            toY = temp
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        // The error term starts at -dx/2 and gains dy per step; once it turns positive, y moves
        // one step and the term loses dx. From (0,0) to (4,1): dx is 4, dy is 1, error starts at
        // -2, and the samples are (0,0), (1,0), (2,0) and (3,1).
        var error = -dx / 2
        val yStep = if (fromY < toY) 1 else -1
        val xStep = if (fromX >= toX) -1 else 1
        var transitions = 0
        // Seeding with the start bit means the first sample never counts as a change. When the
        // line is steep, the coordinates are swapped back so that get still receives them in (x,
        // y) order.
        var lastState = grid.get(if (steep) fromY else fromX, if (steep) fromX else fromY)
        var x = fromX
        var y = fromY
        // The end point itself is never sampled, and a line whose start and end x match returns 0
        // without sampling.
        while (x != toX) {
            val state = grid.get(if (steep) y else x, if (steep) x else y)
            if (state != lastState) {
                transitions++
                lastState = state
            }
            error += dy
            if (error > 0) {
                // A y step that would pass the end row returns early with the count so far.
                if (y == toY) {
                    return transitions
                }
                y += yStep
                error -= dx
            }
            x += xStep
        }
        return transitions
    }

    /**
     * Query role: the SQL text given to the constructor.
     */
    override val sql: String
        get() = primary as String

    /**
     * Hands binding of the stored arguments to SimpleSQLiteQuery's static helper, passing null
     * when the query has none.
     */
    override fun bindTo(statement: SupportSQLiteProgram) {
        SimpleSQLiteQuery.bind(statement, secondary as Array<Any?>?)
    }

    /**
     * Zero when no argument array was given, otherwise its length, e.g. 3 for three arguments.
     */
    override val argCount: Int
        get() = (secondary as Array<*>?)?.size ?: 0

    /**
     * Clicks forward straight to the adapter held in secondary, as the other ad callbacks do.
     */
    override fun onAdClicked(tPAdInfo: TPAdInfo?) {
        (secondary as InterstitialAdapter2).onClicked()
    }

    /**
     * A close always reports 0 to the adapter, whatever the ad info holds.
     */
    override fun onAdClosed(tPAdInfo: TPAdInfo?) {
        (secondary as InterstitialAdapter2).onClosed(0)
    }

    /**
     * A null error is reported as code 0 with a null message.
     */
    override fun onAdFailed(tPAdError: TPAdError?) {
        (secondary as InterstitialAdapter2).onFailed(
            (tPAdError?.errorCode ?: 0),
            (tPAdError?.errorMsg))
    }

    /**
     * Evicts the cached ad and has the loader and adapter record the impression. It then combines
     * the adapter's price and the ad info into one value, reports that value's price to the bid
     * tracker, and only then has the adapter report the impression itself.
     */
    override fun onAdImpression(tPAdInfo: TPAdInfo?) {
        val interstitialAdapter2: InterstitialAdapter2 = secondary as InterstitialAdapter2
        interstitialAdapter2.evictCache()
        val adLoader2: AdLoader2 = interstitialAdapter2.loader as AdLoader2
        adLoader2.markImpression()
        interstitialAdapter2.markShown()
        val adInfo: AdInfo = AdSdkState.toAdValue(interstitialAdapter2.price, tPAdInfo)
        (interstitialAdapter2.bidTracker as BidStatsTracker).reportTpBid(adInfo.price, tPAdInfo)
        interstitialAdapter2.reportImpression(adInfo)
    }

    /**
     * Rejects a second load for the same id, accepts a load with a non-empty ad source id, and
     * treats a missing or empty source id as a failure.
     */
    override fun onAdLoaded(tPAdInfo: TPAdInfo?) {
        val requestSet: AdRequestSet?
        val registry: AdConfigRegistry = AdConfigRegistry
        val adConfig = registry.find(22)
        val z: Boolean = adConfig is AdRequestSet
        val interstitialAdapter2: InterstitialAdapter2 = secondary as InterstitialAdapter2
        if (z) {
            requestSet = adConfig as AdRequestSet
            val l = primary as String
            // When registry entry 22 is a request set that already holds the id in primary, the
            // load fails with -10009 and nothing is recorded.
            if (requestSet.loadedIds.contains(l)) {
                interstitialAdapter2.onFailed(-10009, "ERROR_LOAD_TWICE_ERROR")
                return
            }
        }
        val adSourceId: String? = tPAdInfo?.adSourceId
        if (adSourceId != null) {
            if (adSourceId.length != 0) {
                // Looks the entry up again and, if it is a request set, records the adapter's
                // requestKey among its loaded ids.
                val adConfig2 = registry.find(22)
                if (adConfig2 is AdRequestSet) {
                    val requestKey = interstitialAdapter2.requestKey
                    adConfig2.loadedIds.add(requestKey)
                }
                // The price parsed from the ad info is reported to the bid tracker. It then goes
                // to the loader together with the scene, the unit id and a DeferredInvoker over
                // the adapter.
                val d = InterstitialAdapter2.parsePrice(interstitialAdapter2, tPAdInfo)
                (interstitialAdapter2.bidTracker as BidStatsTracker).reportTpPrice(interstitialAdapter2.adFormat, tPAdInfo, d)
                val scene = interstitialAdapter2.scene
                val unitId = interstitialAdapter2.unitId
                val deferredInvoker = DeferredInvoker(interstitialAdapter2, 0)
                val l2 = primary as String
                (interstitialAdapter2.loader as AdLoader2).handleLoaded(l2, scene, tPAdInfo, unitId, d, interstitialAdapter2, deferredInvoker)
                return
            }
        }
        (interstitialAdapter2.rewardTracker as AdRewardTracker).release(interstitialAdapter2.unitId)
        // Reached when the ad source id is null or empty. After the unit's reward tracking is
        // released, the adapter is paused and failed with code 3.
        interstitialAdapter2.onPause()
        interstitialAdapter2.onFailed(3, "load failed custom")
    }

    override fun onAdVideoEnd(tPAdInfo: TPAdInfo?) {
    }

    /**
     * Evicts the cached ad before reporting the video failure, with a null error mapped to code 0
     * and a null message.
     */
    override fun onAdVideoError(tPAdInfo: TPAdInfo?, tPAdError: TPAdError?) {
        val interstitialAdapter2: InterstitialAdapter2 = secondary as InterstitialAdapter2
        interstitialAdapter2.evictCache()
        interstitialAdapter2.onVideoFailed(
            tPAdError?.errorCode ?: 0,
            tPAdError?.errorMsg
        )
    }

    override fun onAdVideoStart(tPAdInfo: TPAdInfo?) {
    }

    /**
     * Permission role: primary is the focus activity and secondary the permission mode, and the
     * super call runs first.
     */
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        val mode: PermissionMode = secondary as PermissionMode
        mode.toString()
        val iOrdinal = mode.ordinal
        val focusActivity = primary as FocusActivity

        // Mode ordinal 0 tracks a show event and then shows a result dialog. Confirming runs a
        // PermissionRequestThunk built from doNotAskAgain, the activity and the denied list, and
        // dismissing runs an action over the activity and mode.
        if (iOrdinal == 0) {
            EventReporter.trackEventWithArg("HB_Perm_Camera_Show", "pop")
            val resultDialogFragment = ResultDialogFragment()
            val permissionRequestThunk = PermissionRequestThunk(
                doNotAskAgain, focusActivity, permissions, 1,
            )
            val dismissAction = ActionLambda(24, focusActivity, mode)
            resultDialogFragment.selectedIndex = 0
            resultDialogFragment.onConfirm = permissionRequestThunk
            resultDialogFragment.onDismissCallback = dismissAction
            val supportFragmentManager: FragmentManager = focusActivity.supportFragmentManager
            resultDialogFragment.showSafely(supportFragmentManager)
        } else {
            // Ordinal 1 asks again whether the camera permission is held. If it is, the grant is
            // tracked and scanning starts, as in onGranted; otherwise the no-permission view is
            // shown and the views are set up again. Any other ordinal throws
            // NoWhenBranchMatchedException.
            if (iOrdinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            val zIsGranted = XXPermissions.isGranted(
                focusActivity, *arrayOf<String>("android.permission.CAMERA")
            )
            mode.toString()
            if (zIsGranted) {
                EventReporter.trackEventWithArg("HB_Perm_Camera_Allow", "system")
                focusActivity.startScanning()
                return
            }
            FocusActivity.showNoPermissionView(focusActivity)
            focusActivity.initViews()
        }
    }

    /**
     * A cancellation is passed on by cancelling the future in secondary without interrupting, and
     * checkState throws IllegalStateException if that cancel returns false. Any other failure
     * completes the completer in primary with null, so the error itself is not forwarded.
     */
    override fun onFailure(th: Throwable?) {
        if (th is CancellationException2) {
            androidx.core.util.Preconditions.checkState((secondary as ListenableFuture<*>).cancel(false), null)
        } else {
            androidx.core.util.Preconditions.checkState(
                (primary as CallbackToFutureAdapter.Completer<Any?>).set(null),
                null
            )
        }
    }

    /**
     * Tracks the same event as the granted branch of onDenied, then starts scanning on the
     * activity in primary.
     */
    override fun onGranted(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        EventReporter.trackEventWithArg("HB_Perm_Camera_Allow", "system")
        (primary as FocusActivity).startScanning()
    }

    /**
     * The result r is discarded and the completer always receives null. checkState throws if the
     * completer had already been completed or cancelled.
     */
    override fun onSuccess(r: Any?): Unit {
        androidx.core.util.Preconditions.checkState(
            (primary as CallbackToFutureAdapter.Completer<Any?>).set(null),
            null
        )
    }

    /**
     * Resolves the name, then opens through the config's open step while holding the mutex and,
     * when enabled, the file lock.
     */
    override fun open(fileName: String): OpenedDatabase {
        var internal = fileName
        val opener = secondary as DriverConfig

        // ":memory:" stays as is. Any other name becomes an absolute path from the context's
        // getDatabasePath, so "notes.db" maps into the app's database directory.
        if (internal != ":memory:") {
            val file = (opener.contextHolder as ContextHolder).context.getDatabasePath(internal)
            internal = file.absolutePath
        }

        // File locking is used only when neither skip flag is set and the database is not in
        // memory. Either flag alone turns it off.
        val acquireLock = DatabaseLock(
            internal,
            !opener.skipFileLock && !opener.skipProcessLock && internal != ":memory:"
        )
        // The open itself runs in this lambda over the config, this driver and the resolved path,
        // and it runs only after both locks are held.
        val onLocked = ConnectionOpenLambda(9, opener, this, internal)
        val errorMappingFunction = ErrorMappingFunction(internal, 1)

        // The mutex is taken before the file lock. Release runs in reverse, file channel first and
        // mutex last, even when the open throws.
        val mutex = acquireLock.mutex
        mutex.lock()
        try {
            val fileLock = acquireLock.fileLock
            try {
                // A null file lock skips acquisition. A failure to acquire goes to the error
                // mapper, and the open does not run.
                fileLock?.acquire()
            } catch (th: Throwable) {
                errorMappingFunction.invoke(th)
                throw NullPointerException()
            }
            try {
                return onLocked.invoke() as OpenedDatabase
            } finally {
                // Releases the file lock by closing its channel
                if (fileLock != null) {
                    val channel = fileLock.channel
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            // Clearing the channel in a finally block leaves it null even if close
                            // throws.
                            fileLock.channel = null
                        }
                    }
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    companion object {
        /**
         * Decodes through ImageDecoder with a header listener built from widthPx, heightPx and the
         * given options, and wraps the result only if it is an AnimatedImageDrawable. Any other
         * drawable raises an IOException that names it.
         */
        @JvmStatic
        fun decodeAnimatedDrawable(
            source: ImageDecoder.Source,
            widthPx: Int,
            heightPx: Int,
            taskRequest: WorkTaskRequest,
        ): AnimatedDrawableHolder {
            val options = ImageDecoderOptions(widthPx, heightPx, taskRequest)
            val drawable = ImageDecoder.decodeDrawable(source, options)
            if (drawable is AnimatedImageDrawable) {
                return AnimatedDrawableHolder(drawable as AnimatedImageDrawable, 2)
            }
            throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
        }

        /**
         * Moves the point one unit away from (f, f2) on each axis, and a coordinate equal to the
         * reference moves up. For example, (3, 5) measured against (4, 4) becomes (2, 6).
         */
        @JvmStatic
        fun nudgePointOutward(point: PointF2, f: Float, f2: Float): PointF2 {
            return PointF2(
                if ((point.x < f)) {
                    point.x - 1.0f
                } else {
                    point.x + 1.0f
                },
                if ((point.y < f2)) {
                    point.y - 1.0f
                } else {
                    point.y + 1.0f
                }
            )
        }

        /**
         * Moves 1/(i + 1) of the way from point toward point2: i = 0 returns point2, i = 1 the
         * midpoint, and (0, 0) to (4, 8) with i = 3 gives (1, 2). The division is in floats, so i
         * = -1 yields infinite or NaN coordinates rather than throwing.
         */
        @JvmStatic
        fun interpolatePoint(point: PointF2, point2: PointF2, i: Int): PointF2 {
            return PointF2(
                point.x + (point2.x - point.x) / (i + 1).toFloat(),
                point.y + (point2.y - point.y) / (i + 1).toFloat()
            )
        }
    }
}
