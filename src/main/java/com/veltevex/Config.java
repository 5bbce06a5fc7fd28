package com.veltevex;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Classe de configuração do VelteVex.
 * Atualmente não há opções configuráveis.
 */
public class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC = BUILDER.build();
}
