-- Schema of the local database (velejar_atacado): the tables and columns the entities map.
-- Loaded by .ci/setup; Hibernate runs with hbm2ddl "none". No foreign keys, no data.


CREATE TABLE IF NOT EXISTS `estado` (
  `id_estado` int NOT NULL AUTO_INCREMENT,
  `nome_estado` varchar(64),
  `uf_estado` varchar(2),
  `codigo_estado` varchar(2),
  PRIMARY KEY (`id_estado`)
);

CREATE TABLE IF NOT EXISTS `cidade` (
  `id_cidade` int NOT NULL AUTO_INCREMENT,
  `nome_cidade` varchar(64),
  `ibge_cidade` varchar(8),
  `id_estado` int,
  PRIMARY KEY (`id_cidade`)
);

CREATE TABLE IF NOT EXISTS `pais` (
  `id` int NOT NULL AUTO_INCREMENT,
  `nome_pais_pt` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `cargo` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(45) NOT NULL,
  `empresa_id` bigint,
  `limite_dias_pesquisa_vendas` int,
  `limite_dias_pesquisa_caixa` int,
  `observacao` text,
  `acesso_clientes` varchar(20),
  `acesso_categorias` varchar(20),
  `acesso_categorias_clientes` varchar(20),
  `acesso_categorias_vendas` varchar(20),
  `acesso_fornecedores` varchar(20),
  `acesso_formas_pagamento` varchar(20),
  `acesso_produtos` varchar(20),
  `acesso_lotes` varchar(20),
  `acesso_estoques` varchar(20),
  `acesso_rotas` varchar(20),
  `acesso_cargas` varchar(20),
  `acesso_unidades` varchar(20),
  `acesso_usuarios` varchar(20),
  `acesso_transportadoras` varchar(20),
  `acesso_veiculos` varchar(20),
  `acesso_ordem_servico` varchar(20),
  `historico_envio_email` varchar(20),
  `acesso_funcionarios` varchar(20),
  `acesso_marcas` varchar(20),
  `acesso_cargos` varchar(20),
  `acesso_reserva` varchar(20),
  `acesso_ponto` varchar(20),
  `acesso_pdv` varchar(20),
  `acesso_venda_detalhada` varchar(20),
  `acesso_consulta_venda` varchar(20),
  `acesso_espelho_vendas` varchar(20),
  `acesso_comissoes` varchar(20),
  `acesso_balanco` varchar(20),
  `acesso_caixa` varchar(20),
  `acesso_caixa_mobile` varchar(20),
  `acesso_fluxo_caixa` varchar(20),
  `acesso_credito_cliente` varchar(20),
  `acesso_contas_pagar` varchar(20),
  `acesso_contas_receber` varchar(20),
  `acesso_bancos` varchar(20),
  `acesso_agencias` varchar(20),
  `acesso_contas_bancarias` varchar(20),
  `acesso_cobrancas` varchar(20),
  `acesso_boletos` varchar(20),
  `acesso_cheques` varchar(20),
  `acesso_credenciais_pix` varchar(20),
  `acesso_credenciais_cobranca` varchar(20),
  `acesso_pix` varchar(20),
  `acesso_compras` varchar(20),
  `acesso_relatorios_produtos` varchar(20),
  `acesso_relatorios_clientes` varchar(20),
  `acesso_relatorios_contas_receber` varchar(20),
  `acesso_relatorios_contas_pagar` varchar(20),
  `acesso_consultar_producao` varchar(20),
  `acesso_consultar_nfe` varchar(20),
  `acesso_consultar_nfe_recebido` varchar(20),
  `acesso_cfop` varchar(20),
  `acesso_cofins` varchar(20),
  `acesso_csons` varchar(20),
  `acesso_icms` varchar(20),
  `acesso_ipi` varchar(20),
  `acesso_ncm` varchar(20),
  `acesso_cest` varchar(20),
  `tipo_natureza_operacao` varchar(20),
  `acesso_mdfe` varchar(20),
  `acesso_cte` varchar(20),
  `acesso_conversao_cfop` varchar(20),
  `acesso_ferramentas` varchar(20),
  `acesso_espelho_global` varchar(20),
  `acesso_sngpc` varchar(20),
  `acesso_farmaceutico` varchar(20),
  `acesso_whatsapp` varchar(20),
  `acesso_configuracoes_contabilidade` varchar(20),
  `acesso_configuracoes_empresa` varchar(20),
  `acesso_configuracoes_fiscais` varchar(20),
  `acesso_configuracoes_usuario` varchar(20),
  `multiempresa_clientes` boolean default false,
  `multiempresa_produtos` boolean default false,
  `multiempresa_contas_pagar` boolean default false,
  `multiempresa_contas_receber` boolean default false,
  `multiempresa_ordem_servico` boolean default false,
  `multiempresa_vendas` boolean default false,
  `multiempresa_compras` boolean default false,
  `fluxo_caixa_id` bigint,
  `senha_caixa` boolean default false,
  `senha_venda` boolean default false,
  `senha_recebimento_contas` boolean default false,
  `nao_vender_cliente_pendencia` boolean default false,
  `nao_vender_cliente_sem_limite` boolean default false,
  `senha_venda_cliente_pendencia` boolean default false,
  `senha_venda_cliente_sem_limite` boolean default false,
  `senha_fechar_pdv` boolean default false,
  `senha_desconto_pdv` boolean default false,
  `senha_excluir_item_pdv` boolean default false,
  `senha_quantidade_item_pdv` boolean default false,
  `senha_valor_minimo` boolean default false,
  `exibir_saldo_total_fluxo_caixa` boolean default true,
  `data_inicio_saldo_total` date,
  `administrador` boolean default false,
  `sinc` boolean default false,
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `empresa` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `razao_social` varchar(255),
  `fantasia` varchar(255),
  `cnpj` varchar(255),
  `inscricao_estadual` varchar(255),
  `inscricao_municipal` varchar(255),
  `email` varchar(255),
  `telefone_1` varchar(255),
  `telefone_2` varchar(255),
  `endereco` varchar(255),
  `endereco_numero` varchar(255),
  `complemento` varchar(255),
  `bairro` varchar(255),
  `cep` varchar(255),
  `cidade_id` int,
  `estado_id` int,
  `pais_id` int,
  `imagem` longblob,
  `frase` varchar(255),
  `data_inicio` date,
  `data_final` date,
  `data_bloqueio` date,
  `data_ultima_conexao_web` datetime(6),
  `media_vendas_mensal` double,
  `ativa` bit(1),
  `pendencia` bit(1),
  `fiscal` bit(1),
  `limitado` bit(1) DEFAULT b'0',
  `versao` double,
  `velejar` bit(1),
  `email_servidor_smtp` varchar(255),
  `email_porta_smtp` varchar(255),
  `email_usuario` varchar(255),
  `email_senha` varchar(255),
  `email_enable_ssl` bit(1),
  `email_set_auth` bit(1),
  `config_email_velejar` bit(1),
  `nfe_configuracao_padrao_id` bigint,
  `juros_atrazo` double,
  `multa_atrazo` double,
  `padraoImpressao` varchar(255),
  `tamanho_padrao_fonte_tabela` int,
  `exibe_produtos_bloqueados` bit(1),
  `exibe_clientes_bloqueados` bit(1),
  `pdv_gerar_recibo` bit(1),
  `pdv_gerar_nfce` bit(1),
  `pdv_opcional_gerar_nfce` bit(1),
  `pdv_rapido` bit(1),
  `vender_sem_estoque` bit(1),
  `abertura_caixa` bit(1),
  `sincronizar_automatico` bit(1),
  `tempo_sincronismo` int,
  `alerta_sonoro` bit(1),
  `caixa_alta` bit(1),
  `calcular_icms_st_venda` bit(1),
  `casas_decimais_quantidade` int,
  `quantidade_digito_balanca` int,
  `tipo_calculo_balanca` varchar(255),
  `comissao_valor_minimo` bit(1),
  `cores_clientes` bit(1),
  `cores_produtos_exposicao` bit(1),
  `criar_credito_usuarios` bit(1),
  `custo_baseado_ultima_entrada` bit(1),
  `data_finalizacao_venda_padrao` bit(1),
  `detalhes_produto_incluso_nfe` bit(1),
  `dia_envio_contabilidade` int,
  `env_auto_xml_contabilidade` bit(1),
  `enviar_xml_nfe_automatico_cliente` bit(1),
  `exibir_alerta_itens_pendenciafiscal` bit(1),
  `exibir_valor_restante_devedor_recibo` bit(1),
  `exigir_categoria_venda` bit(1),
  `exigir_tipo_venda` bit(1),
  `ignorar_valor_monimo_produtos` bit(1),
  `incrementar_numero_nfce_duplicidade` bit(1),
  `margem_lucro_fixa` bit(1),
  `mensagem_promissoria` text,
  `promissoria_alternativa` bit(1),
  `promissoria_separada` bit(1),
  `salvar_venda_add_produto` bit(1),
  `somente_uma_conta_receber_dia_cliente` bit(1),
  `utilizacao_entrega_frete` bit(1),
  `utilizacao_oficinas` bit(1),
  `add_itens_composicao` bit(1) DEFAULT b'0',
  `baixa_composicao_venda` bit(1) DEFAULT b'0',
  `instrucao_boleto` text,
  `juros_dia_boleto` decimal(19,2),
  `multa_boleto` decimal(19,2),
  `nosso_numero_boleto` int,
  `dias_protesto_boleto` varchar(255),
  `modelo_table_pesquisa_caixa` varchar(255),
  `modelo_table_pesquisa_cliente` varchar(255),
  `modelo_table_pesquisa_conta_receber` varchar(255),
  `modelo_table_pesquisa_produto` varchar(255),
  `modelo_table_pesquisa_venda` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `usuario` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `email` varchar(255),
  `senha` varchar(255),
  `telefone` varchar(255),
  `imagem` longblob,
  `ativo` bit(1),
  `principal` bit(1),
  `credito` double,
  `data_cadastro` datetime(6),
  `cargo_id` bigint,
  `funcionario_id` bigint,
  `rota_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `cliente` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `razaoSocial` varchar(255),
  `fantasia` varchar(255),
  `apelido` varchar(255),
  `tipoPessoa` varchar(255),
  `cpf` varchar(255),
  `rg` varchar(255),
  `cnpj` varchar(255),
  `inscricaoEstadual` varchar(255),
  `genero` varchar(255),
  `data_nascimento` date,
  `nome_mae` varchar(255),
  `nome_pai` varchar(255),
  `email` varchar(255),
  `telefone_1` varchar(15),
  `telefone_2` varchar(255),
  `whatsapp_1` bit(1),
  `whatsapp_2` bit(1),
  `endereco` varchar(255),
  `endereco_numero` varchar(255),
  `complemento` varchar(255),
  `bairro` varchar(255),
  `cep` varchar(255),
  `cidade` varchar(255),
  `cidade_id` int,
  `estado_id` int,
  `pais_id` int,
  `localizacao` varchar(255),
  `observacao` text,
  `imagem` longblob,
  `limite_credio` double,
  `desconto` double,
  `forma_pagamento_id` bigint,
  `categoria_cliente_id` bigint,
  `rota_id` bigint,
  `domingo` bit(1),
  `segunda` bit(1),
  `terca` bit(1),
  `quarta` bit(1),
  `quinta` bit(1),
  `sexta` bit(1),
  `sabado` bit(1),
  `envio_boleto_automatico` bit(1),
  `data_bloqueio_servidor_velejar` date,
  `data_cadastro` datetime(6),
  `ativo` bit(1),
  `geral` bit(1),
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `cliente_mobile` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `razaoSocial` varchar(255),
  `fantasia` varchar(255),
  `apelido` varchar(255),
  `tipoPessoa` varchar(255),
  `cpf` varchar(255),
  `rg` varchar(255),
  `cnpj` varchar(255),
  `inscricaoEstadual` varchar(255),
  `genero` varchar(255),
  `data_nascimento` date,
  `nome_mae` varchar(255),
  `nome_pai` varchar(255),
  `email` varchar(255),
  `telefone_1` varchar(255),
  `telefone_2` varchar(255),
  `endereco` varchar(255),
  `endereco_numero` varchar(255),
  `complemento` varchar(255),
  `bairro` varchar(255),
  `cep` varchar(255),
  `cidade` varchar(255),
  `uf` varchar(255),
  `cidade_id` int,
  `estado_id` int,
  `pais_id` int,
  `localizacao` varchar(255),
  `observacao` text,
  `limite_credio` double,
  `forma_pagamento_id` bigint,
  `categoria_cliente_id` bigint,
  `rota_id` bigint,
  `domingo` bit(1),
  `segunda` bit(1),
  `terca` bit(1),
  `quarta` bit(1),
  `quinta` bit(1),
  `sexta` bit(1),
  `sabado` bit(1),
  `data_cadastro` datetime(6),
  `ativo` bit(1),
  `geral` bit(1),
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `cliente_forma_pagamento` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `cliente_id` bigint,
  `forma_pagamento_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `dependente` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `cpf` varchar(255),
  `rg` varchar(255),
  `data_nascimento` date,
  `cliente_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `fornecedor` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `razao_social` varchar(80),
  `fantasia` varchar(80),
  `cnpj` varchar(255),
  `ie` varchar(255),
  `email` varchar(255),
  `telefone_1` varchar(255),
  `telefone_2` varchar(255),
  `endereco` varchar(100),
  `endereco_numero` varchar(5),
  `complemento` varchar(30),
  `bairro` varchar(30),
  `cep` varchar(255),
  `cidade_id` int,
  `estado_id` int,
  `pais_id` int,
  `data_cadastro` datetime(6),
  `data_fundacao` date,
  `observacao` text,
  `imagem` longblob,
  `ativo` bit(1),
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `funcionario` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `login` varchar(255),
  `cpf` varchar(255),
  `rg` varchar(255),
  `cnh` varchar(255),
  `pis_pasep` varchar(255),
  `titulo_eleitoral` varchar(255),
  `carteira_trabalho_numero` varchar(255),
  `carteira_trabalho_serie` varchar(255),
  `carteira_trabalho_uf` varchar(255),
  `estadoCivil` varchar(255),
  `data_nascimento` date,
  `data_cadastro` datetime(6),
  `email` varchar(255),
  `telefone` varchar(255),
  `telefone2` varchar(255),
  `endereco` varchar(255),
  `endereco_numero` varchar(255),
  `complemento` varchar(255),
  `bairro` varchar(255),
  `cep` varchar(255),
  `cidade_id` int,
  `estado_id` int,
  `pais_id` int,
  `salario` double,
  `comissao` double,
  `observacao` text,
  `imagem` longblob,
  `ativo` bit(1),
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `contador` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `fantasia` varchar(255),
  `cnpj` varchar(255),
  `cpf` varchar(255),
  `crc` varchar(255),
  `email` varchar(255),
  `email_alternativo` varchar(255),
  `telefone_1` varchar(255),
  `telefone_2` varchar(255),
  `endereco` varchar(255),
  `endereco_numero` varchar(255),
  `bairro` varchar(255),
  `cep` varchar(255),
  `cidade_id` int,
  `estado_id` int,
  `observacao` text,
  `data_cadastro` datetime(6),
  `data_fundacao` date,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `farmaceutico` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `fantasia` varchar(255),
  `cnpj` varchar(255),
  `cpf` varchar(255),
  `email` varchar(255),
  `senha` varchar(255),
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `rota` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `observacao` text,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `rota_vendedor` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `rota_id` bigint,
  `usuario_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `carga` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `data_cadastro` datetime(6),
  `data_entrega` date,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `veiculo` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `placa` varchar(255),
  `renavam` varchar(255),
  `rntc` varchar(255),
  `nome_proprietario` varchar(255),
  `imagem` longblob,
  `estado_id` int,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `transportadora` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `cnpj` varchar(255),
  `cpf` varchar(255),
  `ie` varchar(255),
  `endereco` varchar(255),
  `endereco_numero` varchar(255),
  `bairro` varchar(255),
  `cidade_id` int,
  `estado_id` int,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `agenda` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `descricao` text,
  `data_criacao` datetime(6),
  `data_agenda_inicio` datetime(6),
  `data_agenda_fim` datetime(6),
  `atendido` bit(1),
  `cliente_id` bigint,
  `funcionario_id` bigint,
  `venda_cabecalho_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `registro_ponto` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `historico_envio_email` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `destinatario` varchar(60),
  `remetente` varchar(60),
  `data_envio` datetime(6),
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `pergunta_ia` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `credito_fornecedor` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `compra_cabecalho_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `prontuario_odontoloogico` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
);



-- Products and stock

CREATE TABLE IF NOT EXISTS `unidade` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `marca` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `categoria` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `tipo_categoria_produto` varchar(30),
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `estoque` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `descricao` varchar(255),
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `produto` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `codigo` varchar(255),
  `codigo_ref` varchar(255),
  `codigo_ean` varchar(255),
  `detalhes` varchar(255),
  `tamanho` varchar(255),
  `localizacao` varchar(255),
  `ativo` bit(1),
  `data_cadastro` datetime(6),
  `imagem` longblob,
  `categoria_id` bigint,
  `marca_id` bigint,
  `unidade_id` bigint,
  `estoque` double,
  `estoque_desejavel` double,
  `estoque_minimo` double,
  `custo_fixo` double,
  `custo_composicao` double,
  `margem_lucro_desejavel` double,
  `margem_lucro_minimo` double,
  `valor_desejavel_venda` double,
  `valor_minimo_venda` double,
  `valor_maximo_venda` double,
  `promocao` bit(1),
  `valor_promocional` double,
  `data_inicio_promocao` datetime(6),
  `data_fim_promocao` datetime(6),
  `utilizar_tabala_preco` bit(1) DEFAULT b'0',
  `exibir_desconto_utilizar_tabala_preco` bit(1) DEFAULT b'0',
  `comissao` double,
  `bonificar` bit(1),
  `produto_bonificacao_id` bigint,
  `quantidade_itens_bonificacao` double,
  `quantidade_itens_bonificados` double,
  `peso` double,
  `peso_liquido` double,
  `pesavel` bit(1),
  `dias_vencimento_balanca` int,
  `visivel_venda_movel` bit(1),
  `cst` varchar(255),
  `base_icms` double,
  `aliquota_icms` double,
  `alicota_icms_st` double,
  `alicota_cred_sn` double,
  `mva` double,
  `p_red_bc` double,
  `aliquota_ipi` double,
  `aliquota_pis` double,
  `aliquota_cofins` double,
  `cfop_id` int,
  `ncm_id` int,
  `ncm_migracao` varchar(255),
  `cest_id` int,
  `icms_id` int,
  `ipi_id` int,
  `pis_id` int,
  `cofins_id` int,
  `pnn` varchar(20),
  `participar_inventario_sngpc` bit(1),
  `registro_ms_medicamento` varchar(255),
  `classe_terapeltica` varchar(30),
  `unidade_medida_medicamento` varchar(30),
  `motivo_isencao_anvisa` varchar(255),
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `produto_lote` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `produto_id` bigint,
  `lote` varchar(255),
  `cadastro_lote` date,
  `fabricacao` date,
  `validade` date,
  `quantidade` double,
  `quantidade_comprada` double,
  `quantidade_fiscal` double,
  `valor_compra` double,
  `frete` double,
  `custo_fixo` double,
  `imposto_entrada` double,
  `imposto_saida` double,
  `outros_custos` double,
  `custo_total` double,
  `recebido` bit(1),
  `devolucao` bit(1),
  `estoque_id` bigint,
  `fornecedor_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `produto_preco` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `produto_id` bigint,
  `valor` double,
  `maior_que` double,
  `forma_pagamento_id` bigint,
  `categoria_cliente_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `produto_composicao` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `produto_final_id` bigint,
  `produto_base_id` bigint,
  `quantidade` double,
  `custo` double,
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `log_produto_lote` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `data` datetime(6),
  `descricao` varchar(255),
  `usuario_id` bigint,
  `produto_lote_id` bigint,
  `venda_detalhe_id` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

-- Sales

CREATE TABLE IF NOT EXISTS `categoria_cliente` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `desconto` double,
  `cobrar_juros` bit(1),
  `cobrar_multa` bit(1),
  `juros` double,
  `multa` double,
  `dias_carencia_multa_juros` int,
  `cor_rgb_categoria` int,
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `categoria_venda` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `sinc` bit(1),
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `venda_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `codVenda` bigint,
  `data_venda` datetime(6),
  `data_finalizacao` datetime(6),
  `data_entrega` datetime(6),
  `data_primeiro_vencimento` date,
  `status` varchar(20),
  `tipo_venda` varchar(20),
  `orcameto` bit(1),
  `cliente_id` bigint,
  `usuario_id` bigint,
  `forma_pagamento_id` bigint,
  `categoria_venda_id` bigint,
  `carga_id` bigint,
  `veiculo_id` bigint,
  `hodometro` double,
  `reserva_id` bigint,
  `entrega_bairro` varchar(255),
  `entrega_cep` varchar(255),
  `entrega_cidade` varchar(255),
  `entrega_complemento` varchar(255),
  `entrega_endereco` varchar(255),
  `entrega_numero` varchar(255),
  `entrega_pessoa` varchar(255),
  `entrega_telefone` varchar(255),
  `entrega_uf` varchar(255),
  `observacao` text,
  `importar_observacao_nfe` bit(1),
  `nfe_emitida` bit(1),
  `calcular_icms_st_venda` bit(1),
  `entrada` double,
  `juros` double,
  `valor_parcial` double,
  `valor_desconto` double,
  `valor_frete` double,
  `valor_credito` double,
  `valor_icmsst` double,
  `valor_total` double,
  `valor_dinheiro_entregue` double,
  `valor_troco` double,
  `tamanho_lista` int,
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `venda_detalhe` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `venda_cabecalho_id` bigint,
  `produto_id` bigint,
  `produto_lote_id` bigint,
  `quantidade` double,
  `valor_venda_unitario` double,
  `valor_parcial` double,
  `valor_desconto` double,
  `desconto_maximo` double,
  `valor_total` double,
  `valor_custo` double,
  `bonificado` bit(1),
  `venda_detalhe_bonificacao_id` bigint,
  `troca` bit(1),
  `comissao_margem` double,
  `total_comissionado` double,
  `comissao` double,
  `funcionario_id` bigint,
  `observacao` text,
  `data_hora_inicio` datetime(6),
  `data_hora_fim` datetime(6),
  `ax1` double,
  `ax2` double,
  `ax3` double,
  `ax4` double,
  `ay1` double,
  `ay2` double,
  `ay3` double,
  `ay4` double,
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `venda_cabecalho_mobile` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `codVenda` bigint,
  `data_venda` datetime(6),
  `data_entrega` datetime(6),
  `data_primeiro_vencimento` date,
  `status` varchar(20),
  `orcameto` bit(1),
  `cliente_id` bigint,
  `cliente_mobile_id` bigint,
  `usuario_id` bigint,
  `forma_pagamento_id` bigint,
  `entrega_bairro` varchar(255),
  `entrega_cep` varchar(255),
  `entrega_cidade` varchar(255),
  `entrega_complemento` varchar(255),
  `entrega_endereco` varchar(255),
  `entrega_numero` varchar(255),
  `entrega_pessoa` varchar(255),
  `entrega_telefone` varchar(255),
  `entrega_uf` varchar(255),
  `observacao` text,
  `entrada` double,
  `juros` double,
  `valor_parcial` double,
  `valor_desconto` double,
  `valor_total` double,
  `valor_dinheiro_entregue` double,
  `valor_troco` double,
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `venda_detalhe_mobile` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `venda_cabecalho_mobile_id` bigint,
  `produto_id` bigint,
  `produto_lote_id` bigint,
  `quantidade` double,
  `valor_venda_unitario` double,
  `valor_parcial` double,
  `valor_desconto` double,
  `valor_total` double,
  `valor_custo` double,
  `bonificado` bit(1),
  `comissao` double,
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `reserva` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `cod` varchar(255),
  `ativo` bit(1),
  `status` varchar(20),
  `data_abertura` datetime(6),
  `data_fechamento` datetime(6),
  `produto_abertura_id` bigint,
  `venda_cabecalho_id` bigint,
  `sinc` bit(1),
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

-- Purchases

CREATE TABLE IF NOT EXISTS `compra_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `cod_compra` bigint,
  `data_compra` datetime(6),
  `data_finalizacao` datetime(6),
  `data_recebimento` datetime(6),
  `data_primeiro_vencimento` date,
  `status` varchar(20),
  `fornecedor_id` bigint,
  `usuario_id` bigint,
  `forma_pagamento_id` bigint,
  `observacao` text,
  `valor_parcial` double,
  `valor_desconto` double,
  `valor_total_compra` double,
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `compra_detalhe` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `compra_cabecalho_id` bigint,
  `produto_id` bigint,
  `produto_lote_id` bigint,
  `quantidade` double,
  `valor_compra_unitario` double,
  `valor_parcial` double,
  `valor_desconto` double,
  `valor_total` double,
  `valor_custo` double,
  `bonificado` bit(1),
  `funcionario_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

-- Production and service orders

CREATE TABLE IF NOT EXISTS `producao_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `lote` varchar(255),
  `data_inicio` datetime(6),
  `data_fim` datetime(6),
  `status_producao` varchar(20),
  `usuario_id` bigint,
  `venda_cabecalho_id` bigint,
  `sinc` bit(1),
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `producao_detalhe` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `producao_cabecalho_id` bigint,
  `produto_id` bigint,
  `quantidade` double,
  `quantidade_produzida` double,
  `custo_unitario` double,
  `custo_total` double,
  `status_producao` varchar(20),
  `sinc` bit(1),
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `producao_etapa` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `produto_id` bigint,
  `nome` varchar(255),
  `posicao` int,
  `quantidade` double,
  `data_cadastro` datetime(6),
  `producao_detalhe_id` bigint,
  `sinc` bit(1),
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `ordem_servico_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `cliente_id` bigint,
  `usuario_id` bigint,
  `descricao` text,
  `data_abertura` datetime(6),
  `data_previsao_entrega` datetime(6),
  `data_fechamento` datetime(6),
  `status_ordem_servico` varchar(20),
  `sinc` bit(1),
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `ordem_servico_detalhe` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `ordem_servico_cabecalho_id` bigint,
  `produto_id` bigint,
  `quantidade` double,
  `descricao` varchar(255),
  `status_ordem_servico` varchar(20),
  `sinc` bit(1),
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

-- Expenses

CREATE TABLE IF NOT EXISTS `gasto_fixo` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `geral` bit(1),
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);


CREATE TABLE IF NOT EXISTS `fluxo_caixa` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `saldo` double,
  `tipo_fluxo_caixa` varchar(20),
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `forma_pagamento` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `observacao` varchar(255),
  `ativo` bit(1),
  `geral` bit(1),
  `gerar_boleto` bit(1),
  `gerar_pix` bit(1),
  `gerar_cobranca` bit(1),
  `credenciais_pix_id` bigint,
  `credenciais_cobranca_id` bigint,
  `receber_auto` bit(1),
  `juros` double,
  `valor_minimo` double,
  `numero_dias` int,
  `numero_dias_primeira_parcela` int,
  `numero_parcelas` int,
  `tipo_forma_pagamento` varchar(20),
  `conta_bancaria_id` bigint,
  `fluxo_caixa_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `banco` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `cod` varchar(255),
  `cnpj` varchar(255),
  `bancos_suportados` varchar(30),
  `imagem` longblob,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `agencia` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `cod` varchar(255),
  `digito` varchar(255),
  `telefone` varchar(255),
  `endereco` varchar(255),
  `endereco_numero` varchar(255),
  `bairro` varchar(255),
  `cep` varchar(255),
  `cidade_id` int,
  `estado_id` int,
  `banco_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `conta_bancaria` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `numero` varchar(255),
  `digito` varchar(255),
  `conta_bancaria_carteira` int,
  `convenio` varchar(255),
  `geradora_boleto` bit(1),
  `ultima_remessa` int,
  `agencia_id` bigint,
  `banco_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `caixa` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `data` datetime(6),
  `valor` double,
  `observacao` varchar(255),
  `pendente` bit(1),
  `retirada` bit(1),
  `caixa_cabecalho_id` bigint,
  `cliente_id` bigint,
  `fornecedor_id` bigint,
  `conta_receber_id` bigint,
  `conta_pagar_id` bigint,
  `venda_cabecalho_id` bigint,
  `fluxo_caixa_id` bigint,
  `forma_pagamento_id` bigint,
  `usuario_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `caixa_mobile` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `data` datetime(6),
  `valor` double,
  `observacao` varchar(255),
  `pendente` bit(1),
  `retirada` bit(1),
  `caixa_cabecalho_id` bigint,
  `cliente_id` bigint,
  `conta_receber_id` bigint,
  `conta_pagar_id` bigint,
  `venda_cabecalho_id` bigint,
  `usuario_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `caixa_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `data` datetime(6),
  `data_abertura` datetime(6),
  `data_fechamento` datetime(6),
  `aberto` bit(1),
  `valor_total` double,
  `valor_entrada` double,
  `valor_saida` double,
  `valor_diferenca_dinheiro` double,
  `cliente_id` bigint,
  `conta_receber_id` bigint,
  `venda_cabecalho_id` bigint,
  `usuario_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `conta_receber` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `data_criacao` datetime(6),
  `vencimento` date,
  `data_pagamento` datetime(6),
  `valor_documento` double,
  `valor_devido` double,
  `valor_atual` double,
  `valor_recebido` double,
  `valor_desconto` double,
  `valor_juros` double,
  `multa_atrazo` double,
  `dias_atrazo` int,
  `observacao` varchar(255),
  `atrasada` bit(1),
  `quitada` bit(1),
  `renegociada` bit(1),
  `cliente_id` bigint,
  `usuario_id` bigint,
  `venda_cabecalho_id` bigint,
  `fluxo_caixa_id` bigint,
  `boleto_id` bigint,
  `cheque_id` bigint,
  `cobranca_id` bigint,
  `conta_renegociada_cabecalho_id` bigint,
  `nova_renegociada_cabecalho_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `conta_pagar` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `numero_nota` varchar(255),
  `data_criacao` datetime(6),
  `data_vencimento` date,
  `data_pagamento` datetime(6),
  `valor_documento` double,
  `valor` double,
  `juros` double,
  `multa` double,
  `observacao` varchar(255),
  `atrasada` bit(1),
  `pago` bit(1),
  `imagem` longblob,
  `fornecedor_id` bigint,
  `funcionario_id` bigint,
  `forma_pagamento_id` bigint,
  `fluxo_caixa_id` bigint,
  `cheque_id` bigint,
  `nfe_entrada_cabecalho_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `categoria_conta_pagar` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `credito_cliente` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `data` datetime(6),
  `valor` double,
  `cliente_id` bigint,
  `usuario_id` bigint,
  `venda_cabecalho_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `credito_usuario` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `data` datetime(6),
  `valor` double,
  `usuario_id` bigint,
  `venda_detalhe_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `cheque` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `num_cheque` varchar(255),
  `titulo_numero_documento` varchar(255),
  `titulo_nosso_numero` varchar(255),
  `data_cadastro` datetime(6),
  `data_entrada` date,
  `data_vencimento` date,
  `valor` double,
  `status_cheque` varchar(20),
  `tipo_cheque` varchar(20),
  `cliente_id` bigint,
  `fornecedor_id` bigint,
  `conta_bancaria_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `rotina_boleto_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `ativo` bit(1),
  `semanal` bit(1),
  `mensal` bit(1),
  `anual` bit(1),
  `dias_vencimento_semana` int,
  `dia_mes` int,
  `dia_vencimento_mes` int,
  `dia_vencimento_ano` date,
  `conta_bancaria_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `rotina_boleto_detalhe` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `valor` double,
  `cliente_id` bigint,
  `rotina_boleto_cabecalho_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `rotina_cobranca_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `ativo` bit(1),
  `credenciais_cobranca_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `rotina_cobranca_detalhe` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `valor` double,
  `cliente_id` bigint,
  `rotina_cobranca_cabecalho_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `rotina_conta_receber_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `data_criacao` datetime(6),
  `ativo` bit(1),
  `semanal` bit(1),
  `mensal` bit(1),
  `anual` bit(1),
  `periodo` bit(1),
  `dias_vencimento_semana` int,
  `dia_vencimento_mes` int,
  `dia_vencimento_ano` date,
  `dia_inicio_periodo` date,
  `dia_fim_periodo` date,
  `dia_semana` varchar(10),
  `data_ultima_execucao` datetime(6),
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `rotina_conta_receber_detalhe` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `valor` double,
  `desconto` double,
  `cliente_id` bigint,
  `rotina_conta_receber_cabecalho_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `renegociacao_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `cod` varchar(255),
  `data_renegociacao` datetime(6),
  `valor_renegociado` double,
  `valor_acrescimo` double,
  `valor_desconto` double,
  `valor_total` double,
  `observacao` varchar(255),
  `cliente_id` bigint,
  `usuario_id` bigint,
  `forma_pagamento_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `pix` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `titulo_numero_documento` varchar(255),
  `titulo_nosso_numero` varchar(255),
  `tx_id` varchar(255),
  `id_retorno` varchar(255),
  `chave` varchar(255),
  `expiracao` varchar(255),
  `qr_code` longtext,
  `status` varchar(255),
  `data_criacao` datetime(6),
  `valor` double,
  `quitado` bit(1),
  `credenciais_pix_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `cobranca` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `titulo_numero_documento` varchar(255),
  `titulo_nosso_numero` varchar(255),
  `charge_id` varchar(255),
  `status` varchar(255),
  `data_criacao` datetime(6),
  `data_vencimento` date,
  `valor` double,
  `quitado` bit(1),
  `cancelado` bit(1),
  `cliente_id` bigint,
  `usuario_id` bigint,
  `credenciais_cobranca_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `credenciais_pix` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `titulo_numero_documento` varchar(255),
  `titulo_nosso_numero` varchar(255),
  `client_id` varchar(255),
  `client_secret` varchar(255),
  `certificado` longblob,
  `sandbox` bit(1),
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `credenciais_cobranca` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `titulo_numero_documento` varchar(255),
  `titulo_nosso_numero` varchar(255),
  `client_id` varchar(255),
  `client_secret` varchar(255),
  `certificado` longblob,
  `sandbox` bit(1),
  `empresa_id` bigint,
  `sinc` bit(1),
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `boleto` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `cliente_id` bigint NOT NULL,
  `conta_bancaria_id` bigint NOT NULL,
  `conta_receber_id` bigint,
  `titulo_numero_documento` varchar(12) NOT NULL,
  `titulo_nosso_numero` varchar(10) NOT NULL,
  `titulo_nosso_numero_digito` varchar(2) NOT NULL,
  `titulo_valor` decimal(11,2) NOT NULL,
  `titulo_data_documento` date NOT NULL,
  `titulo_data_vencimento` date NOT NULL,
  `titulo_data_multa_juros` date,
  `multa` double default 0.0,
  `juros_mora_dia` decimal(11,2),
  `status_boleto` varchar(12),
  `tipo_titulo` varchar(30),
  `bancos_suportados` varchar(30),
  `aceite` bit(1),
  `confirmacao_entrada_boleto_banco` boolean default false,
  `confirmacao_envio_servidor_velejar` boolean default false,
  `instrucao1` varchar(80),
  `instrucao2` varchar(80),
  `instrucao3` varchar(80),
  `instrucao4` varchar(80),
  `instrucao5` varchar(80),
  `remessa` boolean default false,
  `quitado` boolean default false,
  `boleto_dias_protesto` varchar(5),
  `empresa_id` bigint NOT NULL,
  `sinc` boolean default false,
  `id_sinc` bigint,
  PRIMARY KEY (`id`)
);


-- NF-e and NFC-e: reference tables (rows from bd/PopularTabela*)

CREATE TABLE IF NOT EXISTS `tipo_ambiente_nfe` (
  `id` int NOT NULL AUTO_INCREMENT,
  `codigo` varchar(255),
  `descricao` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `tipo_danf_nfe` (
  `id` int NOT NULL AUTO_INCREMENT,
  `codigo` varchar(255),
  `descricao` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `tipo_documento_nfe` (
  `id` int NOT NULL AUTO_INCREMENT,
  `codigo` varchar(255),
  `descricao` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `tipo_finalidade_nfe` (
  `id` int NOT NULL AUTO_INCREMENT,
  `codigo` varchar(255),
  `descricao` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `tipo_forma_emissao_nfe` (
  `id` int NOT NULL AUTO_INCREMENT,
  `codigo` varchar(255),
  `descricao` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `tipo_forma_pagamento_nfe` (
  `id` int NOT NULL AUTO_INCREMENT,
  `codigo` varchar(255),
  `descricao` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `tipo_impressao_danf_nfe` (
  `id` int NOT NULL AUTO_INCREMENT,
  `codigo` varchar(255),
  `descricao` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `tipo_modalidade_frete_nfe` (
  `id` int NOT NULL AUTO_INCREMENT,
  `codigo` varchar(255),
  `descricao` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `tipo_natureza_operacao_nfe` (
  `id` int NOT NULL AUTO_INCREMENT,
  `codigo` varchar(255),
  `descricao` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `tipo_regime_tributario` (
  `id` int NOT NULL AUTO_INCREMENT,
  `codigo` varchar(255),
  `descricao` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `cfop` (
  `id_cfop` int NOT NULL AUTO_INCREMENT,
  `cod_cfop` varchar(255),
  `desc_cfop` text,
  PRIMARY KEY (`id_cfop`)
);

CREATE TABLE IF NOT EXISTS `cofins` (
  `id_cofins` int NOT NULL AUTO_INCREMENT,
  `codigo_cofins` varchar(16),
  `desc_cofins` text,
  PRIMARY KEY (`id_cofins`)
);

CREATE TABLE IF NOT EXISTS `csosn` (
  `id_csosn` int NOT NULL AUTO_INCREMENT,
  `codigo_csosn` varchar(255),
  `nome_csosn` varchar(255),
  `desc_csosn` text,
  PRIMARY KEY (`id_csosn`)
);

CREATE TABLE IF NOT EXISTS `icms` (
  `id_icms` int NOT NULL AUTO_INCREMENT,
  `codigo_icms` varchar(255),
  `desc_icms` text,
  PRIMARY KEY (`id_icms`)
);

CREATE TABLE IF NOT EXISTS `icms_modalidade_bc` (
  `id_icms_modalidade_bc` int NOT NULL AUTO_INCREMENT,
  `codigo_icms_modalidade_bc` varchar(255),
  `desc_icms_modalidade_bc` text,
  PRIMARY KEY (`id_icms_modalidade_bc`)
);

CREATE TABLE IF NOT EXISTS `icms_modalidade_st` (
  `id_icms_modalidade_st` int NOT NULL AUTO_INCREMENT,
  `codigo_icms_modalidade_st` varchar(255),
  `desc_icms_modalidade_st` text,
  PRIMARY KEY (`id_icms_modalidade_st`)
);

CREATE TABLE IF NOT EXISTS `ipi` (
  `id_ipi` int NOT NULL AUTO_INCREMENT,
  `codigo_ipi` varchar(255),
  `desc_ipi` text,
  PRIMARY KEY (`id_ipi`)
);

CREATE TABLE IF NOT EXISTS `pis` (
  `id_pis` int NOT NULL AUTO_INCREMENT,
  `codigo_pis` varchar(16),
  `desc_pis` text,
  PRIMARY KEY (`id_pis`)
);

CREATE TABLE IF NOT EXISTS `ncm` (
  `id_ncm` int NOT NULL AUTO_INCREMENT,
  `cod_ncm` varchar(10),
  `nome_ncm` text,
  `inicio_vigencia` date,
  `fim_vigencia` date,
  PRIMARY KEY (`id_ncm`)
);

CREATE TABLE IF NOT EXISTS `cest` (
  `id_cest` int NOT NULL AUTO_INCREMENT,
  `cod_cest` varchar(255),
  `cod_ncm` varchar(255),
  `descricao` varchar(255),
  PRIMARY KEY (`id_cest`)
);

-- NF-e and NFC-e: notes, items and settings

CREATE TABLE IF NOT EXISTS `nfe_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `tipo_regime_tributario_id` int,
  `serie` int,
  `lote` int,
  `numero_nota` int,
  `codigo_numerico_aleatorio` int,
  `data_emissao` date,
  `data_hora_saida_entrada` datetime(6),
  `tipo_danf_nfe_id` int,
  `natureza_operacao_nfe_id` int,
  `tipo_documento_nfe_id` int,
  `tipo_forma_pagamento_nfe_id` int,
  `tipo_impressao_danf_nfe_id` int,
  `tipo_modalidade_frete_nfe_id` int,
  `codigo_municipio_ibge` int,
  `tipo_forma_emissao_nfe_id` int,
  `venda_cabecalho_id` bigint,
  `cliente_id` bigint,
  `transportadora_id` bigint,
  `veiculo_id` bigint,
  `total_nota` double,
  `codigo_verificador` int,
  `chave_acesso` varchar(255),
  `inf_adcionais` text,
  `protocolo` varchar(255),
  `status_retorno` text,
  `autorizada` bit(1),
  `cancelada` bit(1),
  `corrigida` bit(1),
  `em_contingencia` boolean default false,
  `pendente_envio_contingencia` boolean default false,
  `deve_cancelar` bit(1),
  `xml` longblob,
  `xml_contingencia` longblob,
  `xml_carta_correcao` longblob,
  `xml_cancelamento` longblob,
  `empresa_id` bigint,
  `sinc` boolean default false,
  `reciboNfeAssincrono` varchar(255),
  `tipo_ambiente_nfe_id` int,
  `razaoSocial` varchar(80),
  `fantasia` varchar(50),
  `inscricaoEstadual` varchar(18),
  `cnpj` varchar(18),
  `cpf` varchar(18),
  `tipoPessoa` varchar(20),
  `endereco` varchar(100),
  `endereco_numero` varchar(5),
  `complemento` varchar(50),
  `bairro` varchar(50),
  `cidade` varchar(50),
  `uf` varchar(2),
  `pais` varchar(30),
  `cep` varchar(12),
  `telefone_1` varchar(18),
  `telefone_2` varchar(18),
  `email` varchar(70),
  `autxml` varchar(25),
  `tipo_finalidade_nfe` int,
  `vbc` double,
  `vicms` double,
  `vicmsdeson` double,
  `vfcp` double,
  `vfcpst` double,
  `vfcpstret` double,
  `vbcst` double,
  `vst` double,
  `vprod` double,
  `vfrete` double,
  `vseg` double,
  `vdesc` double,
  `vii` double,
  `vipi` double,
  `vipidevol` double,
  `vpis` double,
  `vcofins` double,
  `voutro` double,
  `vnf` double,
  `vpag` double,
  `quantidade_volume` int,
  `especie_volume` varchar(60),
  `marca_volume` varchar(60),
  `numeracao_volume` varchar(60),
  `peso_bruto_volume` double,
  `peso_liquido_volume` double,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `nfe_detalhe` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nfe_cabecalho_id` bigint,
  `item` int,
  `produto_id` bigint,
  `produto_lote_id` bigint,
  `venda_detalhe_id` bigint,
  `codigo` varchar(255),
  `codigo_ean` varchar(255),
  `descricao` varchar(255),
  `cfop_id` int,
  `cfop_string` varchar(10),
  `ncm_id` int,
  `ncm_string` varchar(10),
  `cest_id` int,
  `cest_string` varchar(10),
  `unidade_comercial` varchar(255),
  `quantidade_comercial` double,
  `valor_unitario_comercial` double,
  `unidade_Tributaria` varchar(255),
  `quantidade_tributaria` double,
  `valor_unitario_tributario` double,
  `valor_total_bruto` double,
  `valtotalbrutcompoemtotalprodutservicos` bit(1),
  `desconto` double,
  `valor_frete` double,
  `total_seguro` double,
  `v_outro` double,
  `x_ped` varchar(15),
  `n_item_ped` varchar(6),
  `icms_id` int,
  `bc_icms` double,
  `aliota_icms` double,
  `valor_icms` double,
  `mva` double,
  `bc_icms_st` double,
  `alicota_icms_st` double,
  `valor_icms_st` double,
  `alicota_cred_sn` double,
  `valor_cred_sn` double,
  `bc_fcp` double,
  `p_fcp` double,
  `v_fcp` double,
  `ipi_id` int,
  `bc_ipi` double,
  `aliota_ipi` double,
  `valor_ipi` double,
  `pis_id` int,
  `bc_pis` double,
  `alicota_pis` double,
  `valor_pis` double,
  `cofins_id` int,
  `bc_cofins` double,
  `alicota_cofins` double,
  `valor_cofins` double,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `nfe_entrada_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `tipo_regime_tributario_id` int,
  `serie` int,
  `lote` int,
  `numero_nota` int,
  `codigo_numerico_aleatorio` int,
  `data_emissao` date,
  `data_hora_saida_entrada` datetime(6),
  `tipo_danf_nfe_id` int,
  `natureza_operacao_nfe_id` int,
  `natureza_operacao_nfe` varchar(255),
  `tipo_documento_nfe_id` int,
  `tipo_forma_pagamento_nfe_id` int,
  `tipo_impressao_danf_nfe_id` int,
  `tipo_modalidade_frete_nfe_id` int,
  `codigo_municipio_ibge` int,
  `tipo_forma_emissao_nfe_id` int,
  `transportadora_id` bigint,
  `veiculo_id` bigint,
  `total_nota` double,
  `codigo_verificador` int,
  `chave_acesso` varchar(255),
  `protocolo` varchar(255),
  `autorizada` bit(1),
  `cancelada` bit(1),
  `corrigida` bit(1),
  `xml` longblob,
  `xml_carta_correcao` longblob,
  `xml_cancelamento` longblob,
  `empresa_id` bigint,
  `sinc` boolean default false,
  `tipo_ambiente_nfe_id` int,
  `fornecedor_id` bigint,
  `venda_cabecalho_id` bigint,
  `tipo_finalidade_nfe` int,
  `vbc` double,
  `vicms` double,
  `vicmsdeson` double,
  `vbcst` double,
  `vst` double,
  `vprod` double,
  `vfrete` double,
  `vseg` double,
  `vdesc` double,
  `vii` double,
  `vipi` double,
  `vpis` double,
  `vcofins` double,
  `voutro` double,
  `vnf` double,
  `quantidade_volume` int,
  `especie_volume` varchar(60),
  `marca_volume` varchar(60),
  `numeracao_volume` varchar(60),
  `peso_bruto_volume` double,
  `peso_liquido_volume` double,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `nfe_entrada_detalhe` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nfe_entrada_cabecalho_id` bigint,
  `item` int,
  `produto_id` bigint,
  `produto_lote_id` bigint,
  `codigo` varchar(255),
  `codigo_ean` varchar(255),
  `descricao` varchar(255),
  `cfop_string` varchar(10),
  `ncm_id` int,
  `ncm_string` varchar(10),
  `cest_id` int,
  `cest_string` varchar(10),
  `unidade_comercial` varchar(255),
  `quantidade_comercial` double,
  `valor_unitario_comercial` double,
  `unidade_tributaria` varchar(255),
  `quantidade_tributaria` double,
  `valor_unitario_tributario` double,
  `valor_total_bruto` double,
  `desconto` double,
  `valor_frete` double,
  `total_seguro` double,
  `valor_icms` double,
  `valor_ipi` double,
  `valor_pis` double,
  `valor_cofins` double,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `nfe_configuracao_padrao` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `serie` int,
  `numero_nota_nfe_producao` int,
  `numero_nota_nfe_homologacao` int,
  `numero_nota_nfce_producao` int,
  `numero_nota_nfce_homologacao` int,
  `numero_nota_mdfe_producao` int,
  `numero_nota_mdfe_homologacao` int,
  `numeracao_nfe_servidor_web` boolean default false,
  `tipo_regime_tributario_id` int,
  `tipo_danf_nfe_id` int,
  `natureza_operacao_nfe_id` int,
  `tipo_documento_nfe_id` int,
  `tipo_forma_pagamento_nfe_id` int,
  `tipo_impressao_danf_nfe_id` int,
  `tipo_forma_emissao_nfe_id` int,
  `tipo_ambiente_nfe_id` int,
  `tipo_modalidade_frete_nfe_id` int,
  `nfce_id_token` varchar(255),
  `nfce_csc_token` varchar(255),
  `nfce_id_token_homologacao` varchar(255),
  `nfce_csc_token_homologacao` varchar(255),
  `senha_certificado` varchar(255),
  `inf_adcionais` text,
  `inf_adcionais_2` text,
  `inf_adcionais_3` text,
  `inf_adcionais_4` text,
  `proximo_numero_nf` int,
  `serie_nf` int,
  `tipo_finalidade_nfe` int,
  `mva` double default 0,
  `icms_id` int,
  `alicota_icms` double,
  `alicota_icms_automatico` boolean default false,
  `alicota_icms_st` double,
  `alicota_cred_sn` double,
  `pRedBC` double,
  `ipi_id` int,
  `alicota_ipi` double default '0.000',
  `alicota_ipi_automatico` bit(1),
  `cfop_id` int,
  `ncm_id` int,
  `pis_id` int,
  `alicota_pis` double default '0.000',
  `alicota_pis_automatico` bit(1),
  `cofins_id` int,
  `alicota_cofins` double default '0.000',
  `alicota_cofins_automatico` bit(1),
  `posicao_certificado` int default 0,
  `verifica_xml_antes_enviar` boolean default true,
  `acrescentar_numero_status_539` boolean default true,
  `incluir_cnpj_da_anmdf` boolean default false,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `conversao_cfop` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `cfop_inicial` varchar(10),
  `cfop_final` varchar(10),
  `icms_destino_id` int,
  `tipo_danf_nfe_id` int,
  `tipo_pessoa` int,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `transporte_nfe` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
);

-- MDF-e and CT-e

CREATE TABLE IF NOT EXISTS `mdfe_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `chave` varchar(255),
  `autorizada` boolean default false,
  `cancelada` boolean default false,
  `encerrada` boolean default false,
  `serie` int,
  `numero` int,
  `uf_inicio_id` int,
  `cidade_inicio_id` int,
  `cidade_fim_id` int,
  `uf_fim_id` int,
  `data_emissao` datetime(6),
  `obs` text,
  `xml` longblob,
  `xml_encerramento` longblob,
  `sinc` boolean default false,
  `id_sinc` bigint,
  `empresa_id` bigint,
  `emit_enum` varchar(33),
  `transp_enum` varchar(10),
  `rod_enum` varchar(10),
  `car_enum` varchar(20),
  `veiculo_id` bigint,
  `transportadora_id` bigint,
  `nome_condutor` varchar(255),
  `cpf_condutor` varchar(255),
  `peso_bruto_carga` double,
  `valor_carga` double,
  `chave_doc` varchar(255),
  `retorno` text,
  `protocolo` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `mdfe_nfe` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `mdfe_cabecalho_id` bigint,
  `nfe_cabecalho_id` bigint,
  `chave_nfe` varchar(44),
  `xml` longblob,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `mdfe_cte` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `mdfe_cabecalho_id` bigint,
  `cte_cabecalho_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `mdfe_percurso` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `mdfe_cabecalho_id` bigint,
  `uf` varchar(2),
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `cte_cabecalho` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `chave` varchar(255),
  `protocolo` varchar(255),
  `autorizada` boolean default false,
  `serie` int,
  `numero` int,
  `tipo_emissao` varchar(255),
  `cfop` varchar(255),
  `natureza_operacao` varchar(255),
  `uf_inicio_id` int,
  `cidade_inicio_id` int,
  `cidade_fim_id` int,
  `uf_fim_id` int,
  `data_emissao` datetime(6),
  `obs` text,
  `fornecedor_id` bigint,
  `fornecedor_destinatario_id` bigint,
  `valor_total_servico` double,
  `valor_receber` double,
  `valor_componente` double,
  `nome_componente` varchar(80),
  `valor_total_carga` double,
  `nome_produto_predominante` varchar(40),
  `unidade_cte` varchar(10),
  `tipo_medida` varchar(30),
  `quantidade_carga` double,
  `chave_nfe` varchar(500),
  `rntrc` varchar(15),
  `tomador` varchar(20),
  `mdfe_id` bigint,
  `xml` longblob,
  `sinc` boolean default false,
  `id_sinc` bigint,
  `empresa_id` bigint,
  PRIMARY KEY (`id`)
);

-- SNGPC and WhatsApp

CREATE TABLE IF NOT EXISTS `sngpc` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `descricao` varchar(255),
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `mensagem_whatsapp` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `nome` varchar(255),
  `telefone` varchar(20),
  `texto` text,
  `path_imagem` varchar(255),
  `path_audio` varchar(255),
  `path_video` varchar(255),
  `path_documento` varchar(255),
  `data_cadastro` datetime(6),
  `error` bit(1),
  `status` varchar(30),
  `id_message` varchar(255),
  `cliente_id` bigint,
  `empresa_id` bigint,
  `sinc` bit(1),
  PRIMARY KEY (`id`)
);

-- Administration server (HibernateUtilVelejarAdminWeb / HibernateUtilVelejarServidor)

CREATE TABLE IF NOT EXISTS `administracao_empresa` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `razao_social` varchar(255),
  `fantasia` varchar(255),
  `cnpj` varchar(20),
  `inscricao_estadual` varchar(20),
  `inscricao_municipal` varchar(20),
  `endereco` varchar(255),
  `endereco_numero` varchar(10),
  `complemento` varchar(255),
  `bairro` varchar(255),
  `cidade` varchar(255),
  `uf` varchar(2),
  `cep` varchar(12),
  `telefone_1` varchar(18),
  `telefone_2` varchar(18),
  `email` varchar(255),
  `imagem` longblob,
  `data_inicio` date,
  `data_final` date,
  `data_bloqueio` date,
  `data_ultima_conexao_web` datetime(6),
  `ativa` bit(1),
  `pendencia` bit(1),
  `fiscal` bit(1),
  `limitado` bit(1),
  `versao` double,
  `versao_atual` double,
  `ip_web` varchar(45),
  `vencimento_certificado` date,
  `backup_banco_dados_nuvem` bit(1),
  `executar_comando_sql` bit(1),
  `comando_sql` text,
  `comando` int,
  `log` text,
  `boleto` longblob,
  `boleto_pendente` bit(1),
  `vencimento_boleto` date,
  `numero_nota_nfe_producao` int,
  `numero_nota_nfce_producao` int,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `dispositivo` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `administracao_empresa_id` bigint,
  `nome` varchar(255),
  `mac` varchar(20),
  `hd` varchar(255),
  `ip_local` varchar(45),
  `ip_web` varchar(45),
  `id_any_desk` varchar(20),
  `ativa` bit(1),
  `versao_atual` double,
  `data_ultima_conexao_web` datetime(6),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `catalogo_produto` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `codigo_ean` varchar(255),
  `nome` varchar(255),
  `marca` varchar(255),
  `ncm` varchar(255),
  `cest` varchar(255),
  `unidade` varchar(255),
  `imagem` longblob,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `catalogo_ncm` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `ncm` varchar(255),
  `descricao` text,
  `data_inicio` varchar(255),
  `data_fim` varchar(255),
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `catalogo_cest` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `cest` varchar(255),
  `ncm` varchar(255),
  `descricao` text,
  PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `equivalencia_ncm` (
  `novo` varchar(255) NOT NULL,
  `antigo` varchar(255),
  PRIMARY KEY (`novo`)
);
