package net.zalvelia.ikev2.presentation.ui.servers.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.FragmentTabBinding
import net.zalvelia.ikev2.domain.model.Resource

@AndroidEntryPoint
class TabFragment : Fragment() {

    // Use safe view binding delegate
    private val binding by viewBinding(FragmentTabBinding::bind)

    /**
     * Scoped to the grandparent fragment, so every tab shares one ServerViewModel;
     * requireParentFragment throws unless this fragment sits two levels deep.
     */
    private val viewModel: ServerViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    // Состояние свайпа
    private var currentState = ServerPageState.NORMAL

    // Адаптер для RecyclerView
    private var adapter: ServerAdapter? = null

    // Переменная для хранения источника данных
    private var currentDataSource: DataSource = DataSource.MAIN

    // Создание view для фрагмента
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Получаем тип сервера из аргументов фрагмента
        val serverType = requireArguments().getInt(ARG_SERVER_TYPE)

        // Устанавливаем текущий источник данных
        currentDataSource = DataSource.values().find { it.ordinal == serverType } ?: DataSource.MAIN

        // Инициализация ViewModel после установки источника данных
        viewModel.setDataSource(currentDataSource)
        // Runs after setDataSource, so the shared view model already holds this tab's source.
        viewModel.sendBannerRequest()

        // Инициализация RecyclerView и кнопок
        initRecyclerViewAndButton()

        // Настройка наблюдателей
        initObserve()
    }

    // Инициализация кнопки "Выбрать автоматически"
    private fun initRecyclerViewAndButton() = with(binding) {
        // Обработчик кнопки "Автоматически"
        binding.buttonAutomatically.setOnClickListener {
            // Проверка состояния свайпа для автоматического выбора
            if (currentState == ServerPageState.PREMIUM || currentState == ServerPageState.NORMAL) {
                (parentFragment as? ListFragment)?.navigateToPremiumPage()
            }
        }
    }

    // Настройка наблюдателей для изменений в данных
    private fun initObserve() = with(binding) {
        // Наблюдаем за изменением текущего сервера
        viewModel.currentServer.observe(viewLifecycleOwner) { server ->
            hideLoading()
        }

        // Наблюдаем за обновлениями списка серверов
        viewModel.servers.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success<*> -> {
                    // Success only hides the empty view; the loading shimmer stays until
                    // currentServer emits, since hideLoading is called only from that observer.
                    hideEmptyView()
                }
                is Resource.Error -> {
                    showEmptyView()
                }
                is Resource.Loading -> {
                    // Loading leaves the empty view as it was, so an earlier Error view can stay
                    // visible under the shimmer.
                    showLoading()
                }
            }
        }
    }

    private fun showLoading() = with(binding) {
        progressBarContainer.visible()
        shimmerList.run {
            startShimmer()
            visible()
        }
    }

    private fun hideLoading() = with(binding) {
        shimmerList.gone()
        shimmerList.stopShimmer()
        progressBarContainer.gone()
    }

    // Метод для отображения пустого состояния
    private fun showEmptyView() = with(binding) {
        containerEmpty.visible()
    }

    private fun hideEmptyView() = with(binding) {
        containerEmpty.gone()
    }

    // Очистка адаптера при уничтожении view
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    companion object {
        private const val ARG_SERVER_TYPE = "server_type"

        // Фабричный метод для создания нового экземпляра фрагмента
        fun newInstance(serverType: Int): TabFragment {
            // The int is matched against DataSource ordinals in onViewCreated; a value with no
            // matching ordinal falls back to MAIN.
            val args = Bundle().apply {
                putInt(ARG_SERVER_TYPE, serverType)
            }
            return TabFragment().apply {
                arguments = args
            }
        }
    }

}
