package `in`.calvirio.naijadiary.dm.shakechat

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Tells one listener when the phone is shaken, from the accelerometer. A shake is a run of
 * jolts stronger than the set sensibility (in g) close after each other; it counts once the run
 * reaches the set number of jolts. Use: create, then start and stop with the screen, destroy at
 * the end.
 */
object ShakeDetector {

    interface OnShakeListener {
        fun OnShake()
    }

    /**
     * Jolts further apart than this start a new run.
     */
    private const val MAX_GAP_BETWEEN_JOLTS_MS = 500L

    /**
     * Readings closer than this belong to the same jolt.
     */
    private const val MIN_TIME_BETWEEN_JOLTS_MS = 150L

    /**
     * After a shake is reported, the next one counts only after this pause.
     */
    private const val PAUSE_AFTER_SHAKE_MS = 1000L

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var listener: OnShakeListener? = null

    private var sensibility = 1.5f
    private var numberOfShakes = 2

    private var joltCount = 0
    private var lastJoltTime = 0L
    private var lastShakeTime = 0L
    private var listening = false

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val gX = event.values[0] / SensorManager.GRAVITY_EARTH
            val gY = event.values[1] / SensorManager.GRAVITY_EARTH
            val gZ = event.values[2] / SensorManager.GRAVITY_EARTH
            val gForce = Math.sqrt((gX * gX + gY * gY + gZ * gZ).toDouble())
            onReading(gForce, System.currentTimeMillis())
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }

    /**
     * Binds the detector to the listener. Returns false when the device has no accelerometer.
     */
    @JvmStatic
    fun create(context: Context, onShakeListener: OnShakeListener): Boolean {
        listener = onShakeListener
        sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        resetRun()
        return accelerometer != null
    }

    /**
     * Sensibility is the strength of a jolt in g (1 is the pull of gravity at rest); numberOfShakes
     * is how many jolts make a shake.
     */
    @JvmStatic
    fun updateConfiguration(sensibility: Float, numberOfShakes: Int) {
        this.sensibility = sensibility
        this.numberOfShakes = Math.max(1, numberOfShakes)
        resetRun()
    }

    @JvmStatic
    fun start(): Boolean {
        val manager = sensorManager ?: return false
        val sensor = accelerometer ?: return false
        if (!listening) {
            listening = manager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
        return listening
    }

    @JvmStatic
    fun stop() {
        if (listening) {
            sensorManager?.unregisterListener(sensorListener)
            listening = false
        }
        resetRun()
    }

    @JvmStatic
    fun destroy() {
        stop()
        sensorManager = null
        accelerometer = null
        listener = null
    }

    private fun onReading(gForce: Double, now: Long) {
        if (gForce <= sensibility) {
            return
        }
        if (now - lastShakeTime < PAUSE_AFTER_SHAKE_MS) {
            return
        }
        if (now - lastJoltTime < MIN_TIME_BETWEEN_JOLTS_MS) {
            return
        }
        if (now - lastJoltTime > MAX_GAP_BETWEEN_JOLTS_MS) {
            joltCount = 0
        }
        joltCount++
        lastJoltTime = now
        if (joltCount >= numberOfShakes) {
            lastShakeTime = now
            resetRun()
            listener?.OnShake()
        }
    }

    private fun resetRun() {
        joltCount = 0
        lastJoltTime = 0L
    }
}
