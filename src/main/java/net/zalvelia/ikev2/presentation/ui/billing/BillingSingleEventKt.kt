package net.zalvelia.ikev2.presentation.ui.billing
