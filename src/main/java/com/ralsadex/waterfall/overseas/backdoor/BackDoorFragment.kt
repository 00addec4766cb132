/*
 * Shows device and app details taken from the fragment arguments, lets the user pick a country
 * from a grid and a production or test environment, and restarts the app to apply the choice.
 * onCreate turns the arguments into deviceInfo and appInfo. onCreateView gets the shared
 * CountryManagerModel, binds the views and works out which country to display. onViewCreated then
 * observes the model's selected country, fills the grid and wires the buttons. onCreateView must
 * run before onViewCreated, because the lateinit views and the model are only assigned there.
 */
package com.ralsadex.waterfall.overseas.backdoor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralsadex.waterfall.overseas.backdoor.data.AppInfo
import com.ralsadex.waterfall.overseas.backdoor.data.CountryInfo
import com.ralsadex.waterfall.overseas.backdoor.data.DeviceInfo
import com.ralsadex.waterfall.overseas.backdoor.model.CountryManagerModel
import com.ralsadex.waterfall.overseas.backdoor.view.CountryPresenter
import com.ralsadex.waterfall.overseas.backdoor.view.HeaderPresenter
import com.ralsadex.waterfall.overseas.debug.R
import textutil.TextFormatter
import listeners.EnvironmentSelectionListener
import listeners.LiveDataObserverAdapter
import listeners.ResetConfigClickListener
import listeners.RestartRunnable
import listeners.SaveRestartClickListener
import registry.CountryRegistry

class BackDoorFragment : Fragment() {

    /**
     * Both stay null when no arguments were given; the texts built from them then format the
     * missing value as "null".
     */
    var deviceInfo: DeviceInfo? = null
    var appInfo: AppInfo? = null

    /**
     * Assigned in onCreateView; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clientTypeView: TextView
    lateinit var dnumView: TextView
    lateinit var appVersionView: TextView
    lateinit var currentCountryView: TextView
    lateinit var deploymentPlanView: TextView
    lateinit var environmentGroup: RadioGroup

    lateinit var gridView: VerticalGridView
    /**
     * Scoped to the activity, so the selection and environment flag outlive this fragment's view
     * as long as the activity lives.
     */
    lateinit var countryManagerModel: CountryManagerModel
    lateinit var saveAndRestartButton: Button
    lateinit var resetConfigButton: Button

    companion object {
        /**
         * Grid position 0 is the "Header" item, since countries are inserted after it.
         */
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun finishAppAndRestart(fragment: BackDoorFragment) {
            fragment.requireActivity().finish()
            fragment.view?.postDelayed(RestartRunnable.INSTANCE, 1000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any missing string argument becomes "NULL", and a missing is_test_environment reads as
        // false.
        arguments?.let {
            deviceInfo = DeviceInfo(
                it.getString("clientType") ?: "NULL",
                it.getString("dnum") ?: "NULL",
                it.getString("country_info") ?: "NULL"
            )
            appInfo = AppInfo(
                it.getString("appVersion") ?: "NULL",
                it.getString("deploy_plan") ?: "NULL",
                it.getBoolean("is_test_environment")
            )
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        countryManagerModel = ViewModelProvider(requireActivity(), CountryManagerModelFactory(requireContext())).get(
            CountryManagerModel::class.java)
        val view = inflater.inflate(R.layout.fragment_back_door, container,false)

        // 初始化视图
        clientTypeView = view.findViewById(R.id.tvClientType)
        dnumView = view.findViewById(R.id.tvDnum)
        appVersionView = view.findViewById(R.id.tvAppVersion)
        currentCountryView = view.findViewById(R.id.tvCurrentCountry)
        deploymentPlanView = view.findViewById(R.id.tvDeploymentPlan)
        environmentGroup = view.findViewById(R.id.rgEnvironment)

        val prodRadio = view.findViewById<RadioButton>(R.id.rbProduction)
        val testRadio = view.findViewById<RadioButton>(R.id.rbTest)


        saveAndRestartButton = view.findViewById(R.id.btnSaveAndRestart)
        resetConfigButton = view.findViewById(R.id.btnResetConfigData)

        // 设置文本
        clientTypeView.text = getString(R.string.back_door_clienttype, deviceInfo?.clientType)
        dnumView.text = getString(R.string.back_door_dnum, deviceInfo?.dNum)
        appVersionView.text = getString(R.string.back_door_app_info_version, appInfo?.appVersion)
        deploymentPlanView.text = getString(R.string.back_door_app_info_templateid, appInfo?.templateId)
        // With no deviceInfo the lookup key is the empty string.
        val inputAreaZone = deviceInfo?.areaZone ?: ""
        // A selection already held by the shared model wins; the registry is only consulted when
        // nothing has been selected yet.
        var result = countryManagerModel.selectedCountry.value
        if (result == null){

            val localCountry = CountryRegistry.countries[inputAreaZone ]
            if (localCountry != null) {
                // Storing the match in the model makes the observer in onViewCreated and other
                // model users see it.
                countryManagerModel.selectedCountry.value = localCountry
                result = localCountry
            } else {
                // 输入内容有误，是个非标准国家
                result =
                    CountryInfo(TextFormatter.concat("未知:", inputAreaZone), "-1", "areaZon", "", "1")
            }
        }
        currentCountryView.text = getString(R.string.back_door_app_info_country, result.name)

        // Production is chosen only when the model flag is explicitly false and the arguments say
        // not-test; a flag that was never set (null) compares unequal to false, so the test button
        // is checked.
        if (countryManagerModel.testEnvironment.value == false && appInfo?.isTestEnv == false) {
            environmentGroup.check(R.id.rbProduction)
        } else {
            environmentGroup.check(R.id.rbTest)
        }

        // Attached after the initial check, so setting the starting state does not trigger the
        // listener.
        environmentGroup.setOnCheckedChangeListener(EnvironmentSelectionListener(this))

        gridView = view.findViewById(R.id.gridView)
        gridView.selectedPosition = INITIAL_VALUE

        return view
    }

    /**
     * Same behaviour as RestartAction: both finish the activity and schedule the restart.
     */
    class ExitAction(private val fragment: BackDoorFragment) : () -> Unit {
        override fun invoke() {
            finishAppAndRestart(fragment)
        }
    }

    class RestartAction(private val fragment: BackDoorFragment) : () -> Unit {
        override fun invoke() {
            finishAppAndRestart(fragment)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so it is dropped with the view. LiveData hands over the
        // current value when the view starts, so a country chosen in onCreateView refreshes these
        // texts and shows the toast right after opening.
        countryManagerModel.selectedCountry.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter { countryInfo: CountryInfo ->
                currentCountryView.text =
                    getString(R.string.back_door_app_info_country, countryInfo.name)
                // Client type and dnum are replaced with the selected country's values,
                // overwriting those from the arguments.
                clientTypeView.text = getString(R.string.back_door_clienttype, countryInfo.clientType)
                dnumView.text = getString(R.string.back_door_dnum, countryInfo.dnum)
                // 使用临时变量暂存字符串，再传递给 Toast
                val message = buildString {
                    append("当前选中的国家: ")
                    append(countryInfo.name)
                }
                Toast.makeText(
                    view.context, message, Toast.LENGTH_SHORT
                ).show()
            }
        )
        // Presenters are chosen by item class: the String becomes the header row and each
        // CountryInfo a selectable country row.
        val classPresenterSelector = ClassPresenterSelector()
        classPresenterSelector.addClassPresenter(
            String::class.java,
            HeaderPresenter()
        )
        classPresenterSelector.addClassPresenter(
            CountryInfo::class.java,
            CountryPresenter(countryManagerModel)
        )
        val arrayObjectAdapter = ArrayObjectAdapter(classPresenterSelector)
        arrayObjectAdapter.add("Header")
        // Countries are inserted from index 1, after the header, in the iteration order of the
        // registry's values.
        arrayObjectAdapter.addAll(1, CountryRegistry.countries.values)
        gridView.adapter = ItemBridgeAdapter(arrayObjectAdapter)
        // 保存按钮点击事件
        saveAndRestartButton.setOnClickListener(SaveRestartClickListener(this, 0))
        // 恢复默认配置按钮点击事件
        resetConfigButton.setOnClickListener(ResetConfigClickListener(this))

    }
    // 添加 ViewModelFactory
    class CountryManagerModelFactory(private val context: Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts CountryManagerModel or any of its supertypes; every other class throws, so
            // this factory serves only that model.
            if (modelClass.isAssignableFrom(CountryManagerModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CountryManagerModel(context) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
